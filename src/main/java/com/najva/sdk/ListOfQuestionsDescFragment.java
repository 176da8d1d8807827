/*
 * Lists the quiz questions held by QuizDescriptiveAnswersActivity as rows built in code. Opening
 * the list sets the activity's stage to 1 and hides the bottom navigation. A tapped row stores its
 * index in the activity and swaps in QuestionDescFragment.
 */
package com.najva.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;
import ir.wkdars.R;

/** ListOfQuestionsDescFragment: the questions of the quiz; a click opens that question's descriptive answer. */
public class ListOfQuestionsDescFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list_of_questions_desc, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// requireActivity throws if the fragment is not attached, and the cast ties this fragment
		// to QuizDescriptiveAnswersActivity.
		final QuizDescriptiveAnswersActivity activity = (QuizDescriptiveAnswersActivity) requireActivity();
		activity.stage = 1;
		activity.views.quizBottomNavigation.setVisibility(View.GONE);
		LinearLayout list = view.findViewById(R.id.questions_list);
		for (int i = 0; i < activity.questionItems.size(); i++) {
			// The loop index is copied into a final variable so each click handler keeps its own
			// position.
			final int index = i;
			QuizDescriptiveAnswer question = activity.questionItems.get(i);
			TextView row = new TextView(activity);
			// The padding is 16 dp at the sides and 14 dp at the top and bottom, converted to
			// pixels.
			row.setPadding(AppUtils.dpToPx(16), AppUtils.dpToPx(14), AppUtils.dpToPx(16), AppUtils.dpToPx(14));
			// If getQuestion gives 3 and the title is X, the row reads "3. X".
			row.setText(question.getQuestion() + ". " + question.getTitle());
			ScreenUtils.applyMainFont(activity.settings, activity.fontProvider, false, row);
			ScreenUtils.applyTextColor(activity.settings, activity.context, activity.isNightMode, 5, row);
			row.setOnClickListener(v -> {
				// The chosen index is written to the activity before the fragment swap, so it is
				// already set when QuestionDescFragment is created.
				activity.pendingIndex = index;
				QuizDescriptiveAnswersActivity.replaceFragment(activity, new QuestionDescFragment(), "QuestionDescFragment");
			});
			list.addView(row);
		}
	}
}
