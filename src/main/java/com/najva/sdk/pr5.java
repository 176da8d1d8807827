package com.najva.sdk;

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
public class pr5 {
    public final View parent;
    public final hr5 typefaceHelper;
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final AppSettings theme;
    public final boolean isNightMode;
    public final xk5 userManager;
    public final AppConfig appSettings;
    public final OnlineDAO onlineDao;
    public final NativeStringParser stringParser;

    public pr5(View parent, hr5 typefaceHelper, AppCompatActivity activity, LayoutInflater inflater, AppSettings theme, boolean isNightMode, xk5 userManager, AppConfig appSettings, OnlineDAO onlineDao, NativeStringParser stringParser) {
        this.parent = parent;
        this.typefaceHelper = typefaceHelper;
        this.inflater = inflater;
        this.activity = activity;
        this.theme = theme;
        this.isNightMode = isNightMode;
        this.userManager = userManager;
        this.appSettings = appSettings;
        this.onlineDao = onlineDao;
        this.stringParser = stringParser;
    }

    /** A row that shows a message (no content, bad content). */
    public aw5 createMessageRow(String message) {
        TextView text = textRow(message, false);
        return new aw5(text, text, null, message);
    }

    /** The space between rows; its height in dp is the setting. */
    public View createSpacer(String height) {
        View space = new View(activity);
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, aq5.dpToPx(aq5.parseInt(height))));
        return space;
    }

    public aw5 createTitleRow(tv5 title) {
        TextView text = textRow(title.getText().trim(), true);
        text.setTextSize(18);
        return new aw5(text, text, null, text.getText().toString());
    }

    public aw5 createTextRow(sv5 row) {
        Spanned html = Html.fromHtml(row.getText(), Html.FROM_HTML_MODE_LEGACY);
        TextView text = textRow("", false);
        text.setText(html);
        return new aw5(text, text, null, html.toString());
    }

    public View createImageRow(nv5 image) {
        View row = inflater.inflate(R.layout.post_item_image, null);
        CardView card = row.findViewById(R.id.card);
        card.setRadius(hq.getCornerRadiusPx(theme));
        card.setCardBackgroundColor(0);
        load(Glide.with(activity).load(image.getUrl().trim()), height(row.findViewById(R.id.image), image.getHeight()));
        return row;
    }

    public View createImageRawRow(nv5 image) {
        View row = inflater.inflate(R.layout.post_item_image, null);
        CardView card = row.findViewById(R.id.card);
        card.setRadius(0);
        card.setCardBackgroundColor(0);
        ImageView view = row.findViewById(R.id.image);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        load(Glide.with(activity).load(image.getUrl().trim()), height(view, image.getHeight()));
        return row;
    }

    public View createImageZoomRow(ov5 image) {
        View row = inflater.inflate(R.layout.post_item_image_zoom, null);
        CardView card = row.findViewById(R.id.card);
        card.setRadius(hq.getCornerRadiusPx(theme));
        card.setCardBackgroundColor(placeholder());
        BigImageView view = height(row.findViewById(R.id.image), image.getHeight());
        view.showImage(Uri.parse(image.getUrl().trim()));
        return row;
    }

    public View createImageDualRow(lv5 images) {
        return dual(images.getUrl1(), images.getUrl2(), images.getHeight(), false);
    }

    public View createGifRow(kv5 gif) {
        View row = inflater.inflate(R.layout.post_item_image, null);
        CardView card = row.findViewById(R.id.card);
        card.setRadius(hq.getCornerRadiusPx(theme));
        card.setCardBackgroundColor(0);
        load(Glide.with(activity).asGif().load(gif.getUrl().trim()), height(row.findViewById(R.id.image), gif.getHeight()));
        return row;
    }

    public View createGifDualRow(jv5 gifs) {
        return dual(gifs.getUrl1(), gifs.getUrl2(), gifs.getHeight(), true);
    }

    public View createImageSliderRow(mv5 slider) {
        View row = inflater.inflate(R.layout.post_item_slider, null);
        LinearLayout images = row.findViewById(R.id.slider);
        int width = parent.getWidth() > 0 ? parent.getWidth() * 4 / 5 : aq5.dpToPx(280);
        for (String url : slider.getUrls()) {
            CardView card = new CardView(activity);
            card.setRadius(hq.getCornerRadiusPx(theme));
            card.setCardElevation(0);
            card.setCardBackgroundColor(0);
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            card.addView(image, new ViewGroup.LayoutParams(width, aq5.dpToPx(slider.getHeight())));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(aq5.dpToPx(8));
            images.addView(card, params);
            load(Glide.with(activity).load(url.trim()), image);
        }
        return row;
    }

    public aw5 createTableRow(rv5 table) {
        View row = inflater.inflate(R.layout.post_item_table, null);
        TableLayout layout = row.findViewById(R.id.table);
        List<TextView> cells = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        for (int r = 0; r < table.getRows().size(); r++) {
            TableRow tableRow = new TableRow(activity);
            for (String value : table.getRows().get(r)) {
                TextView cell = new TextView(activity);
                cell.setText(value);
                cell.setPadding(aq5.dpToPx(8), aq5.dpToPx(6), aq5.dpToPx(8), aq5.dpToPx(6));
                hq.applyMainFont(theme, typefaceHelper, r == 0, cell);
                hq.applyTextColor(theme, activity, isNightMode, 5, cell);
                GradientDrawable border = new GradientDrawable();
                border.setStroke(1, aq5.resolveTextColor(activity, isNightMode, "#0000005F", 3));
                if (r == 0) {
                    border.setColor(aq5.resolveTextColor(activity, isNightMode, "#00000014", 3));
                }
                cell.setBackground(border);
                tableRow.addView(cell);
                cells.add(cell);
                text.append(value).append("\n");
            }
            layout.addView(tableRow);
        }
        return new aw5(row, null, cells, text.toString());
    }

    public aw5 createButtonRow(fv5 button) {
        View row = inflater.inflate(R.layout.post_item_button, null);
        TextView view = button(row.findViewById(R.id.button), button);
        return new aw5(row, view, null, button.getText());
    }

    public aw5 createButtonDualRow(ev5 buttons) {
        View row = inflater.inflate(R.layout.post_item_button_dual, null);
        TextView first = button(row.findViewById(R.id.button1), buttons.getFirst());
        TextView second = button(row.findViewById(R.id.button2), buttons.getSecond());
        return new aw5(row, null, Arrays.asList(first, second), buttons.getFirst().getText() + "\n" + buttons.getSecond().getText());
    }

    /** A poll's row: loads the poll and shows its title and options. */
    public View createPollLoaderRow(pv5 poll) {
        final View row = loader();
        onlineDao.getPoll(poll.getId().trim(), new OnlineDAO.PollCallback() {
            @Override
            public void onError(ApiError error) {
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
    public View createFormLoaderRow(gv5 form) {
        final View row = loader();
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
        TextView text = (TextView) inflater.inflate(R.layout.post_item_text, null);
        hq.applyMainFont(theme, typefaceHelper, bold, text);
        hq.applyTextColor(theme, activity, isNightMode, 5, text);
        text.setText(message);
        return text;
    }

    private View dual(String url1, String url2, int height, boolean gif) {
        View row = inflater.inflate(R.layout.post_item_image_dual, null);
        CardView card1 = row.findViewById(R.id.card1);
        CardView card2 = row.findViewById(R.id.card2);
        card1.setRadius(hq.getCornerRadiusPx(theme));
        card2.setRadius(hq.getCornerRadiusPx(theme));
        card1.setCardBackgroundColor(0);
        card2.setCardBackgroundColor(0);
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
        if (height > 0) {
            view.getLayoutParams().height = aq5.dpToPx(height);
        }
        return view;
    }

    private int placeholder() {
        return aq5.resolveBackgroundColor(theme, activity, isNightMode, "#DFE5E8", 2);
    }

    private void load(RequestBuilder<?> request, ImageView view) {
        request.placeholder(new ColorDrawable(placeholder())).error(new ColorDrawable(placeholder())).into(view);
    }

    private TextView button(TextView view, final fv5 button) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(hq.getCornerRadiusPx(theme));
        hq.applyPrimaryColor(theme, background);
        view.setBackground(background);
        hq.applyMainFont(theme, typefaceHelper, true, view);
        hq.applyTextOnPrimaryColor(theme, view);
        view.setText(button.getText().trim());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new or5(appSettings, userManager, activity, parent).handleAction(button.getAction(), button.getData());
            }
        });
        return view;
    }

    private View loader() {
        View row = inflater.inflate(R.layout.post_item_loader, null);
        CardView card = row.findViewById(R.id.card);
        card.setRadius(hq.getCornerRadiusPx(theme));
        card.setCardBackgroundColor(placeholder());
        AVLoadingIndicatorView loading = row.findViewById(R.id.loading);
        loading.setIndicator(theme.getLoadingIndicator());
        hq.applyLoadingColor(theme, loading);
        TextView title = row.findViewById(R.id.title);
        hq.applyMainFont(theme, typefaceHelper, true, title);
        hq.applyTextColor(theme, activity, isNightMode, 5, title);
        return row;
    }

    /** Shows what the server returned in a poll or form row. */
    private void loaded(View row, String title, List<String> items) {
        row.findViewById(R.id.loading).setVisibility(View.GONE);
        ((TextView) row.findViewById(R.id.title)).setText(title);
        LinearLayout list = row.findViewById(R.id.items);
        if (items != null) {
            for (String item : items) {
                TextView text = textRow(item, false);
                list.addView(text);
            }
        }
    }
}
