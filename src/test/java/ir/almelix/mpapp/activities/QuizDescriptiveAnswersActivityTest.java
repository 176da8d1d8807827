/*
 * These tests run the descriptive-answers screen under Robolectric and start it through
 * LauncherActivity with "screen" and "quizId" extras, the same way the app starts it. A test first
 * caches the quiz from the JSON resource, or deliberately caches nothing. It then opens the screen
 * and waits for the data to load, clicks through the list, question and zoom stages, and checks
 * views and fields. The static controller holds the live activity across a recreate. The snackbar
 * callback must be registered before the screen is created. After each test, the main looper is
 * idled so that shown messages expire.
 */
package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.najva.sdk.Quiz;
import com.najva.sdk.QuizAnswerOption;
import com.najva.sdk.UserManager;

import ir.almelix.mpapp.TestSupport;
import ir.wkdars.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class QuizDescriptiveAnswersActivityTest {

	/**
	 * ClassRule starts one server for the whole class, so every test here shares it and any state
	 * it keeps.
	 */
	@ClassRule
	public static final TestSupport.Server server = new TestSupport.Server();

	/**
	 * Static so that a test can reach the activity instance that recreate() builds. The reference
	 * the test holds still points at the old instance, while controller.get() returns the new one.
	 */
	private static ActivityController<QuizDescriptiveAnswersActivity> controller;

	/** Lets a message time out: the snackbar manager is one for all tests, and a message still shown queues the next. */
	@After
	public void letMessagesTimeOut() {
		// idleFor advances the paused main looper's clock and runs what falls due, so the five
		// seconds pass without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}

	/** Caches the sample quiz (src/test/resources/quiz.json, 3 questions, the third with an image) under quizId 7. */
	private static Quiz cacheQuiz(String descriptiveAnswers) {
		// Each call builds a fresh Quiz from the resource, so a change made by one test never
		// reaches another test's copy.
		Quiz quiz = new Gson().fromJson(new InputStreamReader(QuizDescriptiveAnswersActivityTest.class.getResourceAsStream("/quiz.json")), Quiz.class);
		// Null keeps the resource's own value. Any other string replaces it, including a blank
		// one, as blankDescriptiveAnswersShowAMessage does with "  ".
		if (descriptiveAnswers != null) quiz.descriptiveAnswers = descriptiveAnswers;
		UserManager store = new UserManager(RuntimeEnvironment.getApplication());
		store.cacheQuiz(quiz);
		// The store is only needed to write the quiz, so its database is closed once the write is
		// done.
		store.database.close();
		return quiz;
	}

	/** Starts the screen the way the launcher starts it, and waits until OnlineDAO has answered. */
	private static QuizDescriptiveAnswersActivity open(int quizId) {
		Intent start = new Intent().putExtra("screen", "QuizDescriptiveAnswersActivity").putExtra("quizId", quizId);
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, start).setup().get();
		// The launcher starts the next activity asynchronously, so this polls until it has started
		// one. peek leaves the intent in place, and getNextStartedActivity on the next line takes
		// it.
		waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
		Intent next = shadowOf(launcher).getNextStartedActivity();
		// The forwarded intent, not the test's own, builds the screen. setup() drives it through
		// create, start and resume.
		controller = Robolectric.buildActivity(QuizDescriptiveAnswersActivity.class, next).setup();
		QuizDescriptiveAnswersActivity screen = controller.get();
		// A non-null stringParser marks that the screen's data request has answered. Tests that
		// expect errors still get past this point.
		waitFor(() -> screen.stringParser != null);
		return screen;
	}

	private static QuizDescriptiveAnswersActivity openList() {
		cacheQuiz(null);
		QuizDescriptiveAnswersActivity screen = open(7);
		// Stage 1 is the question list and stage 2 a single question, as the assertions below rely
		// on.
		waitFor(() -> screen.stage == 1);
		return screen;
	}

	private static void click(QuizDescriptiveAnswersActivity screen, View view) {
		view.performClick();
		// A condition that always holds gives every click the same settling pass through waitFor
		// that the other waits get.
		waitFor(() -> true);
	}

	private static String shown(QuizDescriptiveAnswersActivity screen, int id) {
		// Throws ClassCastException if the id belongs to a view that is not a TextView.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Records the text of each message (snackbar) added to the screen's content from its creation on. */
	private static List<String> recordMessages() {
		// Filled by the hierarchy listener as snackbars appear, so callers read it only after a
		// waitFor.
		List<String> messages = new ArrayList<>();
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityPostCreated(Activity activity, Bundle state) {
				if (!(activity instanceof QuizDescriptiveAnswersActivity)) return;
				((ViewGroup) activity.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
					@Override
					public void onChildViewAdded(View parent, View child) {
						// Children without a snackbar_text view are other content and are ignored.
						TextView text = child.findViewById(com.google.android.material.R.id.snackbar_text);
						if (text != null) messages.add(text.getText().toString());
					}

					@Override
					public void onChildViewRemoved(View parent, View child) {}
				});
			}

			@Override public void onActivityCreated(Activity activity, Bundle state) {}
			@Override public void onActivityStarted(Activity activity) {}
			@Override public void onActivityResumed(Activity activity) {}
			@Override public void onActivityPaused(Activity activity) {}
			@Override public void onActivityStopped(Activity activity) {}
			@Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
			@Override public void onActivityDestroyed(Activity activity) {}
		});
		return messages;
	}

	@Test
	public void opensWithTheBarTheParsedKeyAndTheQuestionList() {
		QuizDescriptiveAnswersActivity screen = openList();
		assertEquals(screen.strings.getDescriptiveAnswersTitle(), screen.views.actionbarTitle.getText().toString());
		assertNotNull(screen.views.backIcon.getDrawable());
		// The resource's three answers load; the third question item carries question number 3.
		assertEquals(3, screen.answerItems.size());
		assertEquals(3, screen.questionItems.get(2).getQuestion());
		assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("ListOfQuestionsDescFragment"));
		LinearLayout list = screen.findViewById(R.id.questions_list);
		assertEquals(3, list.getChildCount());
		// Child index 1 is the second question, shown with its number and a period before the
		// title.
		assertEquals("2. Which planet has the most moons?", ((TextView) list.getChildAt(1)).getText().toString());
		// The bottom navigation stays hidden while the list is shown and appears in stage 2.
		assertEquals(View.GONE, screen.views.quizBottomNavigation.getVisibility());
	}

	@Test
	public void theAnswerSpecIsSortedByOptionNumber() {
		QuizDescriptiveAnswersActivity screen = openList();
		// The labels are joined in the order of sortedAnswers, so this checks the order itself and
		// not only the contents.
		assertEquals("A,B,C,D", screen.sortedAnswers.stream().map(QuizAnswerOption::getLabel).collect(Collectors.joining(",")));
	}

	@Test
	public void aQuestionShowsItsAnswerAndNextAndPreviousStopAtTheEnds() {
		QuizDescriptiveAnswersActivity screen = openList();
		LinearLayout list = screen.findViewById(R.id.questions_list);
		click(screen, list.getChildAt(1));
		assertEquals(2, screen.stage);
		assertEquals(View.VISIBLE, screen.views.quizBottomNavigation.getVisibility());
		assertEquals("Saturn: more than 140 moons are known.", shown(screen, R.id.question_answer));
		LinearLayout options = screen.findViewById(R.id.question_options);
		assertEquals("C", ((TextView) options.getChildAt(2)).getText().toString());
		assertNotNull(options.getChildAt(2).getBackground());

		// From question 2, one Next reaches the third and last question. A second Next leaves
		// pendingIndex at 2 and keeps the same title.
		click(screen, screen.views.nextButton);
		assertEquals("3. Which planet is known as the red planet?", shown(screen, R.id.question_title));
		click(screen, screen.views.nextButton);
		assertEquals(2, screen.pendingIndex);
		assertEquals("3. Which planet is known as the red planet?", shown(screen, R.id.question_title));

		// Two Previous clicks go from index 2 to 0. A third Previous keeps pendingIndex at 0.
		click(screen, screen.views.previousButton);
		click(screen, screen.views.previousButton);
		assertEquals("1. Which planet is closest to the Sun?", shown(screen, R.id.question_title));
		// The first question has no image, so its image view is gone.
		assertEquals(View.GONE, screen.findViewById(R.id.question_image).getVisibility());
		click(screen, screen.views.previousButton);
		assertEquals(0, screen.pendingIndex);
		assertEquals("1. Which planet is closest to the Sun?", shown(screen, R.id.question_title));
	}

	@Test
	public void recreatedAtAQuestionShowsTheQuestionList() {
		QuizDescriptiveAnswersActivity screen = openList();
		click(screen, ((LinearLayout) screen.findViewById(R.id.questions_list)).getChildAt(1));
		// After a recreate while a question is shown, the new instance comes back at stage 1 with
		// the full list, not at the question.
		screen.recreate();
		waitFor(() -> controller.get() != screen && controller.get().stage == 1);
		assertEquals(3, ((LinearLayout) controller.get().findViewById(R.id.questions_list)).getChildCount());
	}

	@Test
	public void anAnswerImageOpensTheZoomOverlayAndItsCloseIconClosesIt() {
		QuizDescriptiveAnswersActivity screen = openList();
		// Index 2 is the third question, the only one with an image, so its image view can be
		// clicked.
		click(screen, ((LinearLayout) screen.findViewById(R.id.questions_list)).getChildAt(2));
		click(screen, screen.findViewById(R.id.question_image));
		assertTrue(screen.isOverlayShown);
		assertEquals(View.VISIBLE, screen.views.imageZoomRoot.getVisibility());
		click(screen, screen.views.imageZoomClose);
		assertFalse(screen.isOverlayShown);
		assertEquals(View.GONE, screen.views.imageZoomRoot.getVisibility());
	}

	@Test
	public void backClosesTheOverlayThenReturnsToTheListThenFinishes() {
		QuizDescriptiveAnswersActivity screen = openList();
		click(screen, ((LinearLayout) screen.findViewById(R.id.questions_list)).getChildAt(2));
		click(screen, screen.findViewById(R.id.question_image));

		// The first back only closes the zoom overlay and keeps stage 2.
		screen.onBackPressed();
		waitFor(() -> true);
		assertEquals(View.GONE, screen.views.imageZoomRoot.getVisibility());
		assertEquals(2, screen.stage);

		// The second back returns to the list fragment without finishing the activity. The back
		// icon on the list then finishes it.
		screen.onBackPressed();
		waitFor(() -> screen.stage == 1);
		assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("ListOfQuestionsDescFragment"));
		assertFalse(screen.isFinishing());

		click(screen, screen.views.backIcon);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aQuizThatIsNotCachedShowsBothMessages() {
		// Registered before open so that the listener is in place when the screen is created.
		List<String> messages = recordMessages();
		QuizDescriptiveAnswersActivity screen = open(99);
		// Waits for two messages, or for the second one alone. The next line then checks their
		// number and order.
		waitFor(() -> messages.size() >= 2 || messages.contains("Quiz Key Is Empty!"));
		// Quiz 99 was never cached, so the cache message comes first and the key message follows.
		assertEquals("[Error: Quiz Cache is Empty!, Quiz Key Is Empty!]", messages.toString());
		assertTrue(screen.answerItems.isEmpty());
	}

	@Test
	public void blankDescriptiveAnswersShowAMessage() {
		// Two spaces count as empty descriptive answers. The answer items still load (3), but no
		// question items are built.
		cacheQuiz("  ");
		List<String> messages = recordMessages();
		QuizDescriptiveAnswersActivity screen = open(7);
		waitFor(() -> messages.size() == 1);
		assertEquals("[Descriptive Answers Are Empty!]", messages.toString());
		assertEquals(3, screen.answerItems.size());
		assertTrue(screen.questionItems.isEmpty());
	}
}
