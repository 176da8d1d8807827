/*
 * Turns parsed post row models into Android views for the post screen, styling them from the
 * theme, night flag and fonts held in its fields. Builders that carry text return a PostRow, so
 * their text views and plain text can serve find in page; image, gif, slider and loader builders
 * return bare views. Every image goes through load, which gives Glide one placeholder colour for
 * both loading and failure, and through height, which overrides a layout height only for positive
 * values. Poll and form rows return a spinner row at once and fill it when OnlineDAO calls back.
 */
package com.najva.sdk;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.piasy.biv.view.BigImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.wkdars.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Builds the views of a post's rows from their row models. */
public class PostRowFactory {
    /**
     * Gives the slider its width and is passed to ActionHandler when a button is clicked.
     */
    public final View parent;
    public final TypefaceHelper typefaceHelper;
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final AppSettings theme;
    /**
     * Passed to every colour lookup, so all rows follow the same day or night palette.
     */
    public final boolean isNightMode;
    public final UserManager userManager;
    public final AppConfig appConfig;
    /**
     * Used only by the poll and form rows, to fetch their content after the row has been returned.
     */
    public final OnlineDAO onlineDao;
    public final NativeStringParser stringParser;

    public PostRowFactory(View parent, TypefaceHelper typefaceHelper, AppCompatActivity activity, LayoutInflater inflater, AppSettings theme, boolean isNightMode, UserManager userManager, AppConfig appConfig, OnlineDAO onlineDao, NativeStringParser stringParser) {
        this.parent = parent;
        this.typefaceHelper = typefaceHelper;
        this.inflater = inflater;
        this.activity = activity;
        this.theme = theme;
        this.isNightMode = isNightMode;
        this.userManager = userManager;
        this.appConfig = appConfig;
        this.onlineDao = onlineDao;
        this.stringParser = stringParser;
    }

    /** A row that shows a message (no content, bad content). */
    public PostRow createMessageRow(String message) {
        // The message is styled as body text, not bold. The same view serves as both the row view
        // and its text view, and the message is the text that find in page searches.
        TextView text = textRow(message, false);
        return new PostRow(text, text, null, message);
    }

    /** The space between rows; its height in dp is the setting. */
    public View createSpacer(String height) {
        View space = new View(activity);
        // The height arrives as text and goes through AppUtils.parseInt, then dpToPx. So "16"
        // gives a full-width spacer 16 dp tall, converted to pixels.
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(AppUtils.parseInt(height))));
        return space;
    }

    public PostRow createTitleRow(TitleRow title) {
        // The title is trimmed before display, and the PostRow text is read back from the view, so
        // find in page sees the trimmed text. setTextSize(18) uses the default unit, scaled
        // pixels.
        TextView text = textRow(title.getText().trim(), true);
        text.setTextSize(18);
        return new PostRow(text, text, null, text.getText().toString());
    }

    public PostRow createTextRow(TextRow row) {
        // This uses the legacy HTML mode. toString on the Spanned drops the tags, so find in page
        // searches the visible text: "<b>Hi</b>" yields "Hi".
        Spanned html = Html.fromHtml(row.getText(), Html.FROM_HTML_MODE_LEGACY);
        // The view is built empty and the Spanned is set afterwards, because textRow takes a
        // String and would lose the markup.
        TextView text = textRow("", false);
        text.setText(html);
        return new PostRow(text, text, null, html.toString());
    }

    public View createImageRow(ImageRow image) {
        View row = inflater.inflate(R.layout.post_item_image, null);
        CardView card = row.findViewById(R.id.card);
        card.setRadius(ScreenUtils.getCornerRadiusPx(theme));
        card.setCardBackgroundColor(Color.TRANSPARENT);
        // The card is rounded and transparent. The image keeps the layout's height unless the row
        // gives a positive one.
        load(Glide.with(activity).load(image.getUrl().trim()), height(row.findViewById(R.id.image), image.getHeight()));
        return row;
    }

    public View createImageRawRow(ImageRow image) {
        View row = inflater.inflate(R.layout.post_item_image, null);
        CardView card = row.findViewById(R.id.card);
        // Unlike createImageRow, the corners are not rounded, and FIT_CENTER scales the whole
        // image to fit inside the view.
        card.setRadius(0);
        card.setCardBackgroundColor(Color.TRANSPARENT);
        ImageView view = row.findViewById(R.id.image);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        load(Glide.with(activity).load(image.getUrl().trim()), height(view, image.getHeight()));
        return row;
    }

    public View createImageZoomRow(ImageZoomRow image) {
        View row = inflater.inflate(R.layout.post_item_image_zoom, null);
        CardView card = row.findViewById(R.id.card);
        card.setRadius(ScreenUtils.getCornerRadiusPx(theme));
        // The card shows the placeholder colour behind the image, because BigImageView does not
        // get the Glide placeholder that load sets.
        card.setCardBackgroundColor(placeholder());
        BigImageView view = height(row.findViewById(R.id.image), image.getHeight());
        // BigImageView loads the trimmed URL itself instead of going through load.
        view.showImage(Uri.parse(image.getUrl().trim()));
        return row;
    }

    public View createImageDualRow(ImageDualRow images) {
        // Both images share one height; false picks still-image decoding in dual.
        return dual(images.getUrl1(), images.getUrl2(), images.getHeight(), false);
    }

    public View createGifRow(GifRow gif) {
        View row = inflater.inflate(R.layout.post_item_image, null);
        CardView card = row.findViewById(R.id.card);
        card.setRadius(ScreenUtils.getCornerRadiusPx(theme));
        card.setCardBackgroundColor(Color.TRANSPARENT);
        // asGif makes Glide decode the URL as an animated GIF; the card setup is the same as in
        // createImageRow.
        load(Glide.with(activity).asGif().load(gif.getUrl().trim()), height(row.findViewById(R.id.image), gif.getHeight()));
        return row;
    }

    public View createGifDualRow(GifDualRow gifs) {
        return dual(gifs.getUrl1(), gifs.getUrl2(), gifs.getHeight(), true);
    }

    public View createImageSliderRow(ImageSliderRow slider) {
        View row = inflater.inflate(R.layout.post_item_slider, null);
        LinearLayout images = row.findViewById(R.id.slider);
        // Each image is four fifths of the parent's width. Before layout the parent reports 0, so
        // 280 dp is used instead. The maths is integer: a 1001 px parent gives 4004 / 5 = 800 px.
        int width = parent.getWidth() > 0 ? parent.getWidth() * 4 / 5 : AppUtils.dpToPx(280);
        for (String url : slider.getUrls()) {
            CardView card = new CardView(activity);
            card.setRadius(ScreenUtils.getCornerRadiusPx(theme));
            card.setCardElevation(0);
            card.setCardBackgroundColor(Color.TRANSPARENT);
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image gets the slide width and the row's height in dp. The card wraps it and is
            // spaced 8 dp from the next card.
            card.addView(image, new ViewGroup.LayoutParams(width, AppUtils.dpToPx(slider.getHeight())));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(AppUtils.dpToPx(8));
            images.addView(card, params);
            load(Glide.with(activity).load(url.trim()), image);
        }
        return row;
    }

    public PostRow createTableRow(PostTableRow table) {
        View row = inflater.inflate(R.layout.post_item_table, null);
        TableLayout layout = row.findViewById(R.id.table);
        List<TextView> cells = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        // Row index 0 is the header, so its cells are bold and get a fill colour. Every cell in
        // every row gets a 1 px border.
        for (int r = 0; r < table.getRows().size(); r++) {
            TableRow tableRow = new TableRow(activity);
            for (String value : table.getRows().get(r)) {
                TextView cell = new TextView(activity);
                cell.setText(value);
                cell.setPadding(AppUtils.dpToPx(8), AppUtils.dpToPx(6), AppUtils.dpToPx(8), AppUtils.dpToPx(6));
                ScreenUtils.applyMainFont(theme, typefaceHelper, r == 0, cell);
                ScreenUtils.applyTextColor(theme, activity, isNightMode, 5, cell);
                GradientDrawable border = new GradientDrawable();
                border.setStroke(1, AppUtils.resolveTextColor(activity, isNightMode, "#0000005F", 3));
                if (r == 0) {
                    border.setColor(AppUtils.resolveTextColor(activity, isNightMode, "#00000014", 3));
                }
                cell.setBackground(border);
                tableRow.addView(cell);
                cells.add(cell);
                // Each cell adds its value and a newline, so [["A","B"],["1","2"]] gives
                // "A\nB\n1\n2\n" for find in page.
                text.append(value).append("\n");
            }
            layout.addView(tableRow);
        }
        // There is no single text view: textView is null, and textViews holds every cell in row
        // order.
        return new PostRow(row, null, cells, text.toString());
    }

    public PostRow createButtonRow(ButtonRow button) {
        View row = inflater.inflate(R.layout.post_item_button, null);
        TextView view = button(row.findViewById(R.id.button), button);
        // The view shows the trimmed label, while the PostRow text keeps button.getText() as
        // given.
        return new PostRow(row, view, null, button.getText());
    }

    public PostRow createButtonDualRow(ButtonDualRow buttons) {
        View row = inflater.inflate(R.layout.post_item_button_dual, null);
        TextView first = button(row.findViewById(R.id.button1), buttons.getFirst());
        TextView second = button(row.findViewById(R.id.button2), buttons.getSecond());
        // Both buttons go in textViews and their labels are joined with a newline; textView stays
        // null.
        return new PostRow(row, null, Arrays.asList(first, second), buttons.getFirst().getText() + "\n" + buttons.getSecond().getText());
    }

    /** A poll's row: loads the poll and shows its title and options. */
    public View createPollLoaderRow(PollLoaderRow poll) {
        // The spinner row is returned at once. The callback fills that same row whenever the
        // request finishes, success or error.
        final View row = loader();
        onlineDao.getPoll(poll.getId().trim(), new OnlineDAO.PollCallback() {
            @Override
            public void onError(ApiError error) {
                // On failure the error message becomes the heading and no items are added.
                loaded(row, error.getMessage(), null);
            }

            @Override
            public void onSuccess(Poll poll) {
                loaded(row, poll.getTitle(), poll.getOptions());
            }
        });
        return row;
    }

    /** A form's row: loads the form and shows its title and fields. */
    public View createFormLoaderRow(FormLoaderRow form) {
        final View row = loader();
        // This follows the same flow as the poll row, using getForm and the form's fields as the
        // items.
        onlineDao.getForm(form.getId().trim(), new OnlineDAO.FormCallback() {
            @Override
            public void onError(ApiError error) {
                loaded(row, error.getMessage(), null);
            }

            @Override
            public void onSuccess(Form form) {
                loaded(row, form.getTitle(), form.getFields());
            }
        });
        return row;
    }

    private TextView textRow(String message, boolean bold) {
        // This cast needs the text layout's root to be a TextView. bold picks the main font's bold
        // style.
        TextView text = (TextView) inflater.inflate(R.layout.post_item_text, null);
        ScreenUtils.applyMainFont(theme, typefaceHelper, bold, text);
        ScreenUtils.applyTextColor(theme, activity, isNightMode, 5, text);
        text.setText(message);
        return text;
    }

    private View dual(String url1, String url2, int height, boolean gif) {
        View row = inflater.inflate(R.layout.post_item_image_dual, null);
        CardView card1 = row.findViewById(R.id.card1);
        CardView card2 = row.findViewById(R.id.card2);
        card1.setRadius(ScreenUtils.getCornerRadiusPx(theme));
        card2.setRadius(ScreenUtils.getCornerRadiusPx(theme));
        card1.setCardBackgroundColor(Color.TRANSPARENT);
        card2.setCardBackgroundColor(Color.TRANSPARENT);
        // height runs before load, and both halves get the same height.
        ImageView image1 = height(row.findViewById(R.id.image1), height);
        ImageView image2 = height(row.findViewById(R.id.image2), height);
        if (gif) {
            load(Glide.with(activity).asGif().load(url1.trim()), image1);
            load(Glide.with(activity).asGif().load(url2.trim()), image2);
        } else {
            load(Glide.with(activity).load(url1.trim()), image1);
            load(Glide.with(activity).load(url2.trim()), image2);
        }
        return row;
    }

    private <T extends View> T height(T view, int height) {
        // Zero or a negative value keeps the layout's own height. The view must already have
        // layout params, as views found in an inflated layout do. For example, 200 sets the height
        // to dpToPx(200).
        if (height > 0) {
            view.getLayoutParams().height = AppUtils.dpToPx(height);
        }
        return view;
    }

    private int placeholder() {
        // The colour is resolved on each call from the theme and night mode, so every caller gets
        // the same colour for the current mode.
        return AppUtils.resolveBackgroundColor(theme, activity, isNightMode, "#DFE5E8", 2);
    }

    private void load(RequestBuilder<?> request, ImageView view) {
        // The placeholder colour shows both while loading and after a failed load, so a URL that
        // fails leaves a plain coloured box.
        request.placeholder(new ColorDrawable(placeholder())).error(new ColorDrawable(placeholder())).into(view);
    }

    /**
     * Shared by single and dual buttons. It gives a rounded primary-colour background, a bold
     * font, the text-on-primary colour and the trimmed label.
     */
    private TextView button(TextView view, final ButtonRow button) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(ScreenUtils.getCornerRadiusPx(theme));
        ScreenUtils.applyPrimaryColor(theme, background);
        view.setBackground(background);
        ScreenUtils.applyMainFont(theme, typefaceHelper, true, view);
        ScreenUtils.applyTextOnPrimaryColor(theme, view);
        view.setText(button.getText().trim());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click creates a new ActionHandler and runs the button's action with its
                // data, passing parent as the view argument.
                new ActionHandler(appConfig, userManager, activity, parent).handleAction(button.getAction(), button.getData());
            }
        });
        return view;
    }

    private View loader() {
        // The loader layout supplies the loading, title and items views that loaded looks up
        // later.
        View row = inflater.inflate(R.layout.post_item_loader, null);
        CardView card = row.findViewById(R.id.card);
        card.setRadius(ScreenUtils.getCornerRadiusPx(theme));
        card.setCardBackgroundColor(placeholder());
        AVLoadingIndicatorView loading = row.findViewById(R.id.loading);
        loading.setIndicator(theme.getLoadingIndicator());
        ScreenUtils.applyLoadingColor(theme, loading);
        TextView title = row.findViewById(R.id.title);
        ScreenUtils.applyMainFont(theme, typefaceHelper, true, title);
        ScreenUtils.applyTextColor(theme, activity, isNightMode, 5, title);
        return row;
    }

    /** Shows what the server returned in a poll or form row. */
    private void loaded(View row, String title, List<String> items) {
        // The spinner is hidden whether the request failed or succeeded.
        row.findViewById(R.id.loading).setVisibility(View.GONE);
        ((TextView) row.findViewById(R.id.title)).setText(title);
        LinearLayout list = row.findViewById(R.id.items);
        // Null items, as on the error path, leave the list empty. Otherwise each item becomes a
        // plain, non-bold text row.
        if (items != null) {
            for (String item : items) {
                TextView text = textRow(item, false);
                list.addView(text);
            }
        }
    }
}
