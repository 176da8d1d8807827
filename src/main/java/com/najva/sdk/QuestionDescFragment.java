/*
 * Fragment that fills its layout from state held by the hosting QuizDescriptiveAnswersActivity, so
 * it only works when attached to that activity. onViewCreated reads the question at pendingIndex
 * and finds its key answer in answerItems. It builds one label for each entry of sortedAnswers,
 * highlights the key's option, and shows the answer text and an optional image. It also writes
 * back to the activity: stage, the bottom navigation's visibility and, on an image click,
 * isOverlayShown and the zoom overlay.
 */
package com.najva.sdk;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;
import ir.wkdars.R;

/**
 * QuestionDescFragment: the question at pendingIndex with the options of the answer spec (the
 * right one of the quiz key marked) and its descriptive answer; its image opens the zoom overlay.
 * Restored before the activity has parsed the answers again, it shows nothing until DescriptiveAnswersParsedCallback shows the list.
 */
public class QuestionDescFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_question_desc, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The cast throws ClassCastException under any other host activity.
		final QuizDescriptiveAnswersActivity activity = (QuizDescriptiveAnswersActivity) requireActivity();
		// When the index is past the list, for example while questionItems is still empty, the
		// view stays blank and stage is left unchanged.
		if (activity.pendingIndex >= activity.questionItems.size()) {
			return;
		}
		activity.stage = 2;
		activity.views.quizBottomNavigation.setVisibility(View.VISIBLE);
		final QuizDescriptiveAnswer question = activity.questionItems.get(activity.pendingIndex);

		TextView title = view.findViewById(R.id.question_title);
		title.setText(question.getQuestion() + ". " + question.getTitle());
		ScreenUtils.applyMainFont(activity.settings, activity.fontProvider, true, title);
		ScreenUtils.applyTextColor(activity.settings, activity.context, activity.isNightMode, 5, title);

		// This stays 0 when no key answer matches the question, and with several matches the last
		// one wins. For example, answers {question 3 → 2} highlight option number 2 for question
		// 3.
		int rightOption = 0;
		for (QuizAnswer answer : activity.answerItems) {
			if (answer.getQuestion() == question.getQuestion()) {
				rightOption = answer.getAnswer();
			}
		}
		LinearLayout options = view.findViewById(R.id.question_options);
		// The same option set is listed for every question; only the highlight differs.
		for (QuizAnswerOption option : activity.sortedAnswers) {
			TextView label = new TextView(activity);
			label.setText(option.getLabel());
			label.setGravity(Gravity.CENTER);
			label.setPadding(AppUtils.dpToPx(12), AppUtils.dpToPx(6), AppUtils.dpToPx(12), AppUtils.dpToPx(6));
			ScreenUtils.applyMainFont(activity.settings, activity.fontProvider, true, label);
			if (option.getNumber() == rightOption) {
				// The right option gets the quiz next-button colour as background and the
				// text-on-primary colour. The other options keep the normal text colour.
				label.setBackgroundColor(AppUtils.parseColor(activity.settings.getQuizNextButtonColor()));
				label.setTextColor(AppUtils.parseColor(activity.settings.getTextOnPrimaryColor()));
			} else {
				ScreenUtils.applyTextColor(activity.settings, activity.context, activity.isNightMode, 5, label);
			}
			options.addView(label);
		}

		TextView answerText = view.findViewById(R.id.question_answer);
		answerText.setText(question.getAnswer());
		ScreenUtils.applyMainFont(activity.settings, activity.fontProvider, false, answerText);
		ScreenUtils.applyTextColor(activity.settings, activity.context, activity.isNightMode, 4, answerText);

		ImageView image = view.findViewById(R.id.question_image);
		// A blank or whitespace-only image hides the view and adds no click handler.
		if (question.getImage().trim().equals("")) {
			image.setVisibility(View.GONE);
		} else {
			AppUtils.loadImage(activity, question.getImage(), image, activity.settings, activity.isNightMode);
			image.setOnClickListener(v -> {
				// Marks the activity's overlay state, then shows the zoom root and loads the same
				// image into it.
				activity.isOverlayShown = true;
				activity.views.imageZoomRoot.setVisibility(View.VISIBLE);
				activity.views.imageZoomBigimageview.showImage(Uri.parse(question.getImage()));
			});
		}
	}
}
