/*
 * Shows a quiz's descriptive answers. onCreate resolves the dark theme, styles the status and
 * navigation bars, binds the layout's views, and loads the cached quiz chosen by the "quizId"
 * intent extra. When OnlineDAO reports completion, it builds a NativeStringParser, styles and
 * wires the next and previous buttons, and parses the quiz key through QuizKeyParsedCallback after
 * clearing answerItems. loadDescriptiveAnswers sends the descriptive answer text through the same
 * parser to DescriptiveAnswersParsedCallback after resetting questionItems. Fragments are swapped
 * inside quiz_hosting_fragment by replaceFragment, and back handling reads the shared
 * isOverlayShown and stage fields.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.piasy.biv.view.BigImageView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.najva.sdk.ActivityQuizDescriptiveAnswersBinding;
import com.najva.sdk.AppConfig;
import com.najva.sdk.AppPreferences;
import com.najva.sdk.AppSettings;
import com.najva.sdk.AppTexts;
import com.najva.sdk.AppUtils;
import com.najva.sdk.DescriptiveAnswersParsedCallback;
import com.najva.sdk.IconFontInitializer;
import com.najva.sdk.ListOfQuestionsDescFragment;
import com.najva.sdk.Quiz;
import com.najva.sdk.QuizAnswer;
import com.najva.sdk.QuizAnswerOption;
import com.najva.sdk.QuizAnswerOptionComparator;
import com.najva.sdk.QuizBackClickListener;
import com.najva.sdk.QuizDescriptiveAnswer;
import com.najva.sdk.QuizKeyParsedCallback;
import com.najva.sdk.QuizNextClickListener;
import com.najva.sdk.QuizPreviousClickListener;
import com.najva.sdk.QuizZoomCloseClickListener;
import com.najva.sdk.ScreenUtils;
import com.najva.sdk.TypefaceHelper;
import com.najva.sdk.UserManager;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.wkdars.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * State is kept in public fields, and the activity instance itself is handed to every click
 * listener, comparator and parse callback it creates.
 */
public class QuizDescriptiveAnswersActivity extends AppCompatActivity {
	/**
	 * Only used as the starting value of pendingIndex in the code here.
	 */
	public static final int DEFAULT_INDEX = 0;
	/**
	 * The constructor sets 1 and onCreate sets 0 once the views are bound; handleBack treats 2 as
	 * the state where back returns to the question list.
	 */
	public int stage;
	public AppConfig appConfig;
	public AppCompatActivity activity;
	public Context context;
	/**
	 * While true, back only hides imageZoomRoot and does not navigate or finish.
	 */
	public boolean isOverlayShown;
	public int pendingIndex;
	public boolean isLoading;
	/**
	 * Replaced with a new empty list at the start of every loadDescriptiveAnswers call.
	 */
	public List<QuizDescriptiveAnswer> questionItems;
	/**
	 * Replaced with a new empty list just before the quiz key is parsed.
	 */
	public List<QuizAnswer> answerItems;
	public List<QuizAnswer> cachedAnswers;
	public OnlineDAO onlineDao;
	public NativeStringParser stringParser;
	public AppSettings settings;
	public AppTexts strings;
	public UserManager userManager;
	public AppPreferences themePrefs;
	public boolean isNightMode;
	public TypefaceHelper fontProvider;
	public MediaPlayer mediaPlayer;
	public int quizId;
	public String quizKey;
	public String quizTitle;
	public String descriptiveAnswers;
	public String answersSpec;
	public int attempts;
	public int questionCount;
	public int timeLimit;
	public int maxScore;
	public int scoreLimit;
	public int sortOrder;
	public int quizMode;
	/**
	 * Built from answersSpec in onCreate and then sorted with QuizAnswerOptionComparator.
	 */
	public List<QuizAnswerOption> sortedAnswers;
	public ActivityQuizDescriptiveAnswersBinding views;

	/**
	 * Runs before onCreate, so only plain defaults can be set here; the views, preferences and
	 * parser are created later.
	 */
	public QuizDescriptiveAnswersActivity() {
		answerItems = new ArrayList<>();
		questionItems = new ArrayList<>();
		isOverlayShown = false;
		stage = 1;
		pendingIndex = DEFAULT_INDEX;
		isLoading = false;
	}

	/**
	 * Static, and works on the given activity's fields. questionItems is reset first, so earlier
	 * results are dropped even when the text turns out blank. It needs descriptiveAnswers to be
	 * non-null and stringParser to exist, and stringParser is only created in OnlineDAO's
	 * onComplete.
	 */
	public static void loadDescriptiveAnswers(final QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
		quizDescriptiveAnswersActivity.questionItems = new ArrayList<>();

		// Whitespace-only text counts as empty, for example "  " trims to "" and shows the
		// snackbar instead of parsing.
		if ((quizDescriptiveAnswersActivity.descriptiveAnswers.trim()).equals("")) {
			AppUtils.showSnackbar(quizDescriptiveAnswersActivity.settings, quizDescriptiveAnswersActivity.activity,
							quizDescriptiveAnswersActivity.views.quizHostingView, "Descriptive Answers Are Empty!");
		} else {
			quizDescriptiveAnswersActivity.stringParser.parse(quizDescriptiveAnswersActivity.descriptiveAnswers,
					new DescriptiveAnswersParsedCallback(quizDescriptiveAnswersActivity));
		}
	}

	/**
	 * Whatever fragment sits in quiz_hosting_fragment is replaced with a fade in and out. The tag
	 * allows later lookup by name, and commit schedules the change rather than running it at once.
	 */
	public static void replaceFragment(AppCompatActivity activity, Fragment newFragment, String tag) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
		fragmentTransaction.replace(R.id.quiz_hosting_fragment, newFragment, tag);
		fragmentTransaction.commit();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Passes the request and result codes to AppUtils along with themePrefs and the activity.
		AppUtils.recreateAfterPurchase(requestCode, resultCode, this.themePrefs, this.activity);
	}

	@Override
	public void onBackPressed() {
		// Routes the system back key through handleBack, so the overlay and stage rules apply to
		// it too.
		handleBack();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity and context both alias this; the rest of onCreate and the helper objects read
		// these fields.
		activity = this;
		context = this;

		userManager = new UserManager(this);
		themePrefs = new AppPreferences(context);
		fontProvider = new TypefaceHelper(context);
		// settings and strings both come from the config held by UserManager, and every styling
		// step below reads them.
		appConfig = this.userManager.getAppConfig();
		settings = appConfig.getSettings();
		strings = appConfig.getTexts();

		final AppCompatActivity activity = this.activity;
		final AppSettings settings = this.settings;

		// Apply the configured dark theme unless the user changed it
		AppPreferences prefs = ScreenUtils.createPreferences(activity, activity);
		// An empty value or "0" means the configured mode applies; any other value leaves the
		// stored theme as the user set it.
		String userChanged = prefs.sharedPreferences.getString("DarkThemeChangedByUser", "");
		if (userChanged.equals("") || userChanged.equals("0")) {
			String darkThemeSetting = settings.getDarkThemeMode();
			// On API 29 and up, both device-dependent modes follow the system night mode in the
			// same way. Below API 29 this mode forces dark and "depend_on_device_but_no" forces
			// light, and following the device is switched off in both.
			if (darkThemeSetting.equals("depend_on_device_but_yes")) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					if (ScreenUtils.saveFollowDeviceAndCheckNightMode(prefs, true, activity, R.string.night_mode, "night")) {
						prefs.setDarkTheme(true);
					} else {
						prefs.setDarkTheme(false);
					}
				} else {
					prefs.setDarkThemeFollowingDevice(false);
					prefs.setDarkTheme(true);
				}
			} else if (darkThemeSetting.equals("depend_on_device_but_no")) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					if (ScreenUtils.saveFollowDeviceAndCheckNightMode(prefs, true, activity, R.string.night_mode, "night")) {
						prefs.setDarkTheme(true);
					} else {
						prefs.setDarkTheme(false);
					}
				} else {
					prefs.setDarkThemeFollowingDevice(false);
					prefs.setDarkTheme(false);
				}
			} else if (darkThemeSetting.equals("yes")) {
				prefs.setDarkThemeFollowingDevice(false);
				prefs.setDarkTheme(true);
			} else {
				prefs.setDarkThemeFollowingDevice(false);
				prefs.setDarkTheme(false);
			}
		}

		// Re-reads the stored preference. On API 29 and up, when nightPrefs.isDarkThemeFollowingDevice() is true, the
		// system night mode overrides it and is written back.
		isNightMode = themePrefs.isDarkTheme();
		AppCompatActivity nightActivity = this.activity;
		// A separate AppPreferences instance is used here to check the follow-device setting.
		AppPreferences nightPrefs = new AppPreferences(nightActivity);
		boolean isDarkTheme = isNightMode;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			if (nightPrefs.isDarkThemeFollowingDevice()) {
				if (ScreenUtils.isDeviceNightMode(nightActivity, R.string.night_mode, "night")) {
					nightPrefs.setDarkTheme(true);
					isDarkTheme = true;
				} else {
					nightPrefs.setDarkTheme(false);
					isDarkTheme = false;
				}
			}
		}
		// This final value drives the background colors and action bar styling later in onCreate.
		isNightMode = isDarkTheme;







		// Window styling reads the theme from a fresh AppPreferences rather than from isNightMode.
		Activity activityWindow = this.activity;
		AppSettings settingsWindow = this.settings;
		Window w = activityWindow.getWindow();

		AppPreferences themePrefsWindow = new AppPreferences(activityWindow);
		// The light status bar icon flag only exists from API 23, so below that a light theme gets
		// a fixed color from a literal instead of white with dark icons.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			if (themePrefsWindow.isDarkTheme()) {
				ScreenUtils.setNightStatusBarColor(settingsWindow, w);
			} else {
				if (settingsWindow.getLightStatusBar().equals("1")) {
					w.setStatusBarColor(AppUtils.parseColor("#E3E3E3"));
				} else {
					ScreenUtils.setPrimaryStatusBarColor(settingsWindow, w);
				}
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (themePrefsWindow.isDarkTheme()) {
				View decorView = w.getDecorView();
				// Masks out only the light status bar bit, so icons turn light on the night color
				// while every other visibility bit is kept.
				int flags = decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
				ScreenUtils.setUiFlagsAndNightStatusBarColor(decorView, flags, settingsWindow, w);
			} else {
				if (settingsWindow.getLightStatusBar().equals("1")) {
					View decorView = w.getDecorView();
					// ORs in the light bit so icons turn dark on the white bar, leaving the other
					// flags as they were.
					decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
					w.setStatusBarColor(Color.WHITE);
				} else {
					ScreenUtils.setPrimaryStatusBarColor(settingsWindow, w);
				}
			}
		}

		// The same split for the navigation bar, but with API 27 as the threshold, so API 26 also
		// gets the fixed color path.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
			if (themePrefsWindow.isDarkTheme()) {
				ScreenUtils.setNightNavigationBarColor(settingsWindow, w);
			} else {
				if (settingsWindow.getLightNavigationBar().equals("1")) {
					w.setNavigationBarColor(AppUtils.parseColor("#E3E3E3"));
				} else {
					ScreenUtils.setPrimaryNavigationBarColor(settingsWindow, w);
				}
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			if (themePrefsWindow.isDarkTheme()) {
				View decorView = w.getDecorView();
				// Clears only the light navigation bar bit before the night navigation color is
				// applied.
				int flags = decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
				ScreenUtils.setUiFlagsAndNightNavigationBarColor(decorView, flags, settingsWindow, w);
			} else {
				if (settingsWindow.getLightNavigationBar().equals("1")) {
					View decorView = w.getDecorView();
					decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
					w.setNavigationBarColor(Color.WHITE);
				} else {
					ScreenUtils.setPrimaryNavigationBarColor(settingsWindow, w);
				}
			}
		}

		// FLAG_SECURE is set or cleared on every create, so the window always matches the current
		// setting; while set, the system blocks screenshots of this window.
		if (ScreenUtils.isSecureScreen(settingsWindow, "1")) {
			w.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		} else {
			w.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
		// Keep-screen-on also follows the stored preference on each create, being either added or
		// cleared.
		if (themePrefsWindow.isKeepScreenOn()) {
			w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			w.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}






		new IconFontInitializer(this.activity, this.settings);
		final AppCompatActivity directionActivity = this.activity;
		// Only the exact value "rtl" gives right-to-left; any other value gives left-to-right.
		if (this.settings.getLayoutDirection().equals("rtl")) {
			ScreenUtils.setLayoutDirection(directionActivity, View.LAYOUT_DIRECTION_RTL);
		} else {
			ScreenUtils.setLayoutDirection(directionActivity, View.LAYOUT_DIRECTION_LTR);
		}




		// Bind the layout's views; a missing one is reported by its resource name
		View rootView = this.getLayoutInflater().inflate(R.layout.activity_quiz_descriptive_answers, null, false);
		// id always holds the view being looked up, so if any lookup returns null the exception
		// below names that view. For example, if next_card is missing, id is R.id.next_card when
		// the nesting unwinds.
		int id;
		id = R.id.actionbar;
		final LinearLayout actionbar = rootView.findViewById(R.id.actionbar);
		if (actionbar != null) {
			id = R.id.actionbar_title;
			final TextView actionbarTitle = rootView.findViewById(R.id.actionbar_title);
			if (actionbarTitle != null) {
				id = R.id.back_icon;
				final IconicsImageView backIcon = rootView.findViewById(R.id.back_icon);
				if (backIcon != null) {
					id = R.id.image_zoom_bigimageview;
					final BigImageView imageZoomBigimageview = rootView.findViewById(R.id.image_zoom_bigimageview);
					if (imageZoomBigimageview != null) {
						id = R.id.image_zoom_close;
						final IconicsImageView imageZoomClose = rootView.findViewById(R.id.image_zoom_close);
						if (imageZoomClose != null) {
							id = R.id.image_zoom_imageview;
							final ImageView imageZoomImageview = rootView.findViewById(R.id.image_zoom_imageview);
							if (imageZoomImageview != null) {
								id = R.id.image_zoom_root;
								final LinearLayout imageZoomRoot = rootView.findViewById(R.id.image_zoom_root);
								if (imageZoomRoot != null) {
									id = R.id.next_button;
									final LinearLayout nextButton = rootView.findViewById(R.id.next_button);
									if (nextButton != null) {
										id = R.id.next_button_icon;
										final IconicsImageView nextButtonIcon = rootView.findViewById(R.id.next_button_icon);
										if (nextButtonIcon != null) {
											id = R.id.next_button_text;
											final TextView nextButtonText = rootView.findViewById(R.id.next_button_text);
											if (nextButtonText != null) {
												id = R.id.next_card;
												final CardView nextCard = rootView.findViewById(R.id.next_card);
												if (nextCard != null) {
													id = R.id.previous_button;
													final LinearLayout previousButton = rootView.findViewById(R.id.previous_button);
													if (previousButton != null) {
														id = R.id.previous_button_icon;
														final IconicsImageView previousButtonIcon = rootView.findViewById(R.id.previous_button_icon);
														if (previousButtonIcon != null) {
															id = R.id.previous_button_text;
															final TextView previousButtonText = rootView.findViewById(R.id.previous_button_text);
															if (previousButtonText != null) {
																id = R.id.prevoius_card;
																final CardView prevoiusCard = rootView.findViewById(R.id.prevoius_card);
																if (prevoiusCard != null) {
																	id = R.id.quiz_bottom_navigation;
																	final RelativeLayout quizBottomNavigation = rootView.findViewById(R.id.quiz_bottom_navigation);
																	if (quizBottomNavigation != null) {
																		id = R.id.quiz_hosting_fragment;
																		final FrameLayout quizHostingFragment = rootView.findViewById(R.id.quiz_hosting_fragment);
																		if (quizHostingFragment != null) {
																			id = R.id.quiz_hosting_view;
																			final LinearLayout quizHostingView = rootView.findViewById(R.id.quiz_hosting_view);
																			if (quizHostingView != null) {
																				// The inflated root is cast to FrameLayout and
																				// passed twice, once as the binding root and once as
																				// a view field.
																				views = new ActivityQuizDescriptiveAnswersBinding((FrameLayout) rootView, actionbar, actionbarTitle, backIcon,
																						imageZoomBigimageview, imageZoomClose, imageZoomImageview, imageZoomRoot,
																						nextButton, nextButtonIcon, nextButtonText, nextCard, previousButton,
																						previousButtonIcon, previousButtonText, prevoiusCard, quizBottomNavigation,
																						quizHostingFragment, quizHostingView, (FrameLayout) rootView);
																				// Content is set only after every required view was
																				// found.
																				this.setContentView(rootView);

																				// Released in onDestroy.
																				mediaPlayer = new MediaPlayer();
																				// Marks the activity as set up; handleBack finishes
																				// in this state unless stage is later changed to 2.
																				stage = 0;
																				views.quizHostingView.setBackgroundColor(
																						AppUtils.resolveBackgroundColor(settings, context, isNightMode, settings.getQuizBottomBarColor(), 4)
																				);

																				// Starts hidden, matching isOverlayShown being
																				// false.
																				views.imageZoomRoot.setVisibility(View.GONE);
																				views.imageZoomRoot.setBackgroundColor(AppUtils.parseColor(settings.getImageZoomBackgroundColor()));
																				views.imageZoomClose.setOnClickListener(new QuizZoomCloseClickListener(QuizDescriptiveAnswersActivity.this));

																				views.quizHostingFragment.setBackgroundColor(
																						AppUtils.resolveBackgroundColor(settings, context, isNightMode, settings.getQuizBottomBarColor(), 4)
																				);

																				views.actionbarTitle.setText(strings.getDescriptiveAnswersTitle());
																				AppUtils.styleActionBar(context, settings, fontProvider, isNightMode,
																						views.backIcon, views.actionbarTitle, views.actionbar);
																				views.backIcon.setOnClickListener(new QuizBackClickListener(QuizDescriptiveAnswersActivity.this));

																				// Defaults used when the intent has no quiz or the
																				// cache misses; maxScore and scoreLimit default to
																				// 100 and the rest to zero or empty.
																				quizId = 0;
																				quizKey = "";
																				answersSpec = "";
																				quizTitle = "";
																				descriptiveAnswers = "";
																				attempts = 0;
																				questionCount = 0;
																				timeLimit = 0;
																				maxScore = 100;
																				scoreLimit = 100;
																				sortOrder = 0;
																				quizMode = 0;

																				Intent incomingData = getIntent();
																				// Without the extra, quizId stays 0 and 0 is looked
																				// up in the cache.
																				if (incomingData.hasExtra("quizId")) {
																					quizId = incomingData.getIntExtra("quizId", 0);
																				}
																				Quiz currentQuiz = userManager.getCachedQuiz(quizId);
																				if (currentQuiz != null) {
																					this.quizKey = currentQuiz.getKey();
																					this.quizTitle = currentQuiz.getTitle();
																					this.descriptiveAnswers = currentQuiz.getDescriptiveAnswers();
																					this.answersSpec = currentQuiz.getAnswersSpec();
																					this.attempts = currentQuiz.getAttempts();
																					this.questionCount = currentQuiz.getQuestionsCount();
																					this.timeLimit = currentQuiz.getTimeLimit();
																					this.maxScore = currentQuiz.getMaxScore();
																					this.scoreLimit = currentQuiz.getScoreLimit();
																					this.sortOrder = currentQuiz.getSortOrder();
																					this.quizMode = currentQuiz.getMode();
																				} else {
																					// On a cache miss the fields keep their defaults. An
																					// empty answersSpec then goes to QuizAnswerOption.parseList, and the
																					// empty quizKey later produces "Quiz Key Is Empty!".
																					AppUtils.showSnackbar(QuizDescriptiveAnswersActivity.this.settings,
																							activity, views.quizHostingView, "Error: Quiz Cache is Empty!");
																				}

																				// Sorted once per onCreate by option number.
																				this.sortedAnswers = QuizAnswerOption.parseList(this.answersSpec);
																				Collections.sort(sortedAnswers, new QuizAnswerOptionComparator(QuizDescriptiveAnswersActivity.this));

																				// Parser creation, button setup and key parsing all
																				// wait for this callback. On error only a long toast
																				// is shown, so the buttons stay unstyled with no
																				// click listeners and stringParser is never set.
																				onlineDao = new OnlineDAO(strings, settings, context, new OnlineDAO.CompletionListener() {

																					@Override
																					public void onComplete() {
																						// Built here because the parser needs the ready
																						// onlineDao.
																						stringParser = new NativeStringParser(QuizDescriptiveAnswersActivity.this.activity, onlineDao);
																						// Both cards read the corner radius from settings,
																						// with 15 passed as the second argument to parseInt,
																						// and the value is converted from dp to pixels.
																						views.nextCard.setRadius(AppUtils.dpToPx(AppUtils.parseInt(settings.getCornerRadius(), 15)));
																						views.previousCard.setRadius(AppUtils.dpToPx(AppUtils.parseInt(settings.getCornerRadius(), 15)));
																						views.nextButton.setBackgroundColor(AppUtils.parseColor(settings.getQuizNextButtonColor()));
																						views.previousButton.setBackgroundColor(AppUtils.parseColor(settings.getQuizPreviousButtonColor()));
																						views.nextButtonText.setTypeface(fontProvider.getMainTypeface(settings.getMainFont(), true));
																						views.previousButtonText.setTypeface(fontProvider.getMainTypeface(settings.getMainFont(), true));
																						views.nextButtonText.setText(strings.getQuizNext());
																						views.previousButtonText.setText(strings.getQuizPrevious());
																						views.nextButtonText.setTextColor(AppUtils.parseColor(settings.getTextOnPrimaryColor()));
																						views.previousButtonText.setTextColor(AppUtils.parseColor(settings.getTextOnPrimaryColor()));
																						views.nextButtonIcon.setColorFilter(AppUtils.parseColor(settings.getTextOnPrimaryColor()), PorterDuff.Mode.SRC_IN);
																						views.previousButtonIcon.setColorFilter(AppUtils.parseColor(settings.getTextOnPrimaryColor()), PorterDuff.Mode.SRC_IN);

																						// The previous card is made visible here.
																						views.previousCard.setVisibility(View.VISIBLE);
																						views.nextButtonIcon.setIcon(AppUtils.createIcon(settings.getQuizNextIcon()));
																						views.previousButtonIcon.setIcon(AppUtils.createIcon(settings.getQuizPreviousIcon()));
																						// The next and previous listeners are attached only
																						// after stringParser exists, so these buttons cannot
																						// act before parsing is possible.
																						views.nextButton.setOnClickListener(new QuizNextClickListener(QuizDescriptiveAnswersActivity.this));
																						views.previousButton.setOnClickListener(new QuizPreviousClickListener(QuizDescriptiveAnswersActivity.this));

																						// A blank key shows a message and nothing is parsed.
																						// Otherwise answerItems is reset first so the QuizKeyParsedCallback
																						// results do not mix with earlier ones.
																						if (quizKey.trim().equals("")) {
																							AppUtils.showSnackbar(settings, activity, views.quizHostingView, "Quiz Key Is Empty!");
																						} else {
																							answerItems = new ArrayList<>();
																							stringParser.parse(quizKey, new QuizKeyParsedCallback(QuizDescriptiveAnswersActivity.this));
																						}
																					}

																					@Override
																					public void onError(String errorString) {
																						ScreenUtils.showLongToast("Error: ", errorString, context);
																					}

																				});
																				// Reached only when every lookup succeeded; it skips
																				// the throw below.
																				return;
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// getResourceName returns the package, type and entry name of the missing view, which
		// makes the message readable.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// If onCreate threw during binding, mediaPlayer was never created, so the null check
		// avoids releasing nothing.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		if (userManager != null) {
			// Closes the database owned by the UserManager created in onCreate.
			userManager.database.close();
		}
	}

	/**
	 * Order matters: an open zoom overlay is closed first, then stage 2 goes back to the list, and
	 * any other stage finishes. For example, with the overlay open at stage 2, the first back only
	 * hides the overlay and the second shows ListOfQuestionsDescFragment.
	 */
	public final void handleBack() {
		if (isOverlayShown) {
			isOverlayShown = false;
			views.imageZoomRoot.setVisibility(View.GONE);
		} else {
			if (stage == 2) {
				// Shows the question list in place and leaves stage unchanged.
				replaceFragment(activity, new ListOfQuestionsDescFragment(), "ListOfQuestionsDescFragment");
			} else {
				finish();
			}
		}
	}
}
