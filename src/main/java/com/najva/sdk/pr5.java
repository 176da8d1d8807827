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
    public final View a;
    public final hr5 b;
    public final LayoutInflater c;
    public final AppCompatActivity d;
    public final AppSettings e;
    public final boolean f;
    public final xk5 g;
    public final AppConfig h;
    public final OnlineDAO i;
    public final NativeStringParser j;

    public pr5(View parent, hr5 typefaceHelper, AppCompatActivity activity, LayoutInflater inflater, AppSettings theme, boolean isNightMode, xk5 userManager, AppConfig appSettings, OnlineDAO onlineDao, NativeStringParser stringParser) {
        this.a = parent;
        this.b = typefaceHelper;
        this.c = inflater;
        this.d = activity;
        this.e = theme;
        this.f = isNightMode;
        this.g = userManager;
        this.h = appSettings;
        this.i = onlineDao;
        this.j = stringParser;
    }

    /** A row that shows a message (no content, bad content). */
    public aw5 c(String message) {
        TextView text = textRow(message, false);
        return new aw5(text, text, null, message);
    }

    /** The space between rows; its height in dp is the setting. */
    public View n(String height) {
        View space = new View(d);
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, aq5.t0(aq5.H(height))));
        return space;
    }

    public aw5 q(tv5 title) {
        TextView text = textRow(title.getText().trim(), true);
        text.setTextSize(18);
        return new aw5(text, text, null, text.getText().toString());
    }

    public aw5 p(sv5 row) {
        Spanned html = Html.fromHtml(row.getText(), Html.FROM_HTML_MODE_LEGACY);
        TextView text = textRow("", false);
        text.setText(html);
        return new aw5(text, text, null, html.toString());
    }

    public View i(nv5 image) {
        View row = c.inflate(R.layout.post_item_image, null);
        CardView card = row.findViewById(R.id.card);
        card.setRadius(hq.T(e));
        card.setCardBackgroundColor(0);
        load(Glide.with(d).load(image.getUrl().trim()), height(row.findViewById(R.id.image), image.getHeight()));
        return row;
    }

    public View j(nv5 image) {
        View row = c.inflate(R.layout.post_item_image, null);
        CardView card = row.findViewById(R.id.card);
        card.setRadius(0);
        card.setCardBackgroundColor(0);
        ImageView view = row.findViewById(R.id.image);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        load(Glide.with(d).load(image.getUrl().trim()), height(view, image.getHeight()));
        return row;
    }

    public View l(ov5 image) {
        View row = c.inflate(R.layout.post_item_image_zoom, null);
        CardView card = row.findViewById(R.id.card);
        card.setRadius(hq.T(e));
        card.setCardBackgroundColor(placeholder());
        BigImageView view = height(row.findViewById(R.id.image), image.getHeight());
        view.showImage(Uri.parse(image.getUrl().trim()));
        return row;
    }

    public View h(lv5 images) {
        return dual(images.getUrl1(), images.getUrl2(), images.getHeight(), false);
    }

    public View g(kv5 gif) {
        View row = c.inflate(R.layout.post_item_image, null);
        CardView card = row.findViewById(R.id.card);
        card.setRadius(hq.T(e));
        card.setCardBackgroundColor(0);
        load(Glide.with(d).asGif().load(gif.getUrl().trim()), height(row.findViewById(R.id.image), gif.getHeight()));
        return row;
    }

    public View f(jv5 gifs) {
        return dual(gifs.getUrl1(), gifs.getUrl2(), gifs.getHeight(), true);
    }

    public View k(mv5 slider) {
        View row = c.inflate(R.layout.post_item_slider, null);
        LinearLayout images = row.findViewById(R.id.slider);
        int width = a.getWidth() > 0 ? a.getWidth() * 4 / 5 : aq5.t0(280);
        for (String url : slider.getUrls()) {
            CardView card = new CardView(d);
            card.setRadius(hq.T(e));
            card.setCardElevation(0);
            card.setCardBackgroundColor(0);
            ImageView image = new ImageView(d);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            card.addView(image, new ViewGroup.LayoutParams(width, aq5.t0(slider.getHeight())));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(aq5.t0(8));
            images.addView(card, params);
            load(Glide.with(d).load(url.trim()), image);
        }
        return row;
    }

    public aw5 o(rv5 table) {
        View row = c.inflate(R.layout.post_item_table, null);
        TableLayout layout = row.findViewById(R.id.table);
        List<TextView> cells = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        for (int r = 0; r < table.getRows().size(); r++) {
            TableRow tableRow = new TableRow(d);
            for (String value : table.getRows().get(r)) {
                TextView cell = new TextView(d);
                cell.setText(value);
                cell.setPadding(aq5.t0(8), aq5.t0(6), aq5.t0(8), aq5.t0(6));
                hq.y0(e, b, r == 0, cell);
                hq.h0(e, d, f, 5, cell);
                GradientDrawable border = new GradientDrawable();
                border.setStroke(1, aq5.n(d, f, "#0000005F", 3));
                if (r == 0) {
                    border.setColor(aq5.n(d, f, "#00000014", 3));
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

    public aw5 b(fv5 button) {
        View row = c.inflate(R.layout.post_item_button, null);
        TextView view = button(row.findViewById(R.id.button), button);
        return new aw5(row, view, null, button.getText());
    }

    public aw5 a(ev5 buttons) {
        View row = c.inflate(R.layout.post_item_button_dual, null);
        TextView first = button(row.findViewById(R.id.button1), buttons.getFirst());
        TextView second = button(row.findViewById(R.id.button2), buttons.getSecond());
        return new aw5(row, null, Arrays.asList(first, second), buttons.getFirst().getText() + "\n" + buttons.getSecond().getText());
    }

    /** A poll's row: loads the poll and shows its title and options. */
    public View m(pv5 poll) {
        final View row = loader();
        i.getPoll(poll.getId().trim(), new OnlineDAO.PollCallback() {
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
    public View d(gv5 form) {
        final View row = loader();
        i.getForm(form.getId().trim(), new OnlineDAO.FormCallback() {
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
        TextView text = (TextView) c.inflate(R.layout.post_item_text, null);
        hq.y0(e, b, bold, text);
        hq.h0(e, d, f, 5, text);
        text.setText(message);
        return text;
    }

    private View dual(String url1, String url2, int height, boolean gif) {
        View row = c.inflate(R.layout.post_item_image_dual, null);
        CardView card1 = row.findViewById(R.id.card1);
        CardView card2 = row.findViewById(R.id.card2);
        card1.setRadius(hq.T(e));
        card2.setRadius(hq.T(e));
        card1.setCardBackgroundColor(0);
        card2.setCardBackgroundColor(0);
        ImageView image1 = height(row.findViewById(R.id.image1), height);
        ImageView image2 = height(row.findViewById(R.id.image2), height);
        if (gif) {
            load(Glide.with(d).asGif().load(url1.trim()), image1);
            load(Glide.with(d).asGif().load(url2.trim()), image2);
        } else {
            load(Glide.with(d).load(url1.trim()), image1);
            load(Glide.with(d).load(url2.trim()), image2);
        }
        return row;
    }

    private <T extends View> T height(T view, int height) {
        if (height > 0) {
            view.getLayoutParams().height = aq5.t0(height);
        }
        return view;
    }

    private int placeholder() {
        return aq5.m(e, d, f, "#DFE5E8", 2);
    }

    private void load(RequestBuilder<?> request, ImageView view) {
        request.placeholder(new ColorDrawable(placeholder())).error(new ColorDrawable(placeholder())).into(view);
    }

    private TextView button(TextView view, final fv5 button) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(hq.T(e));
        hq.k0(e, background);
        view.setBackground(background);
        hq.y0(e, b, true, view);
        hq.r0(e, view);
        view.setText(button.getText().trim());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new or5(h, g, d, a).a(button.getAction(), button.getData());
            }
        });
        return view;
    }

    private View loader() {
        View row = c.inflate(R.layout.post_item_loader, null);
        CardView card = row.findViewById(R.id.card);
        card.setRadius(hq.T(e));
        card.setCardBackgroundColor(placeholder());
        AVLoadingIndicatorView loading = row.findViewById(R.id.loading);
        loading.setIndicator(e.getLoadingIndicator());
        hq.w0(e, loading);
        TextView title = row.findViewById(R.id.title);
        hq.y0(e, b, true, title);
        hq.h0(e, d, f, 5, title);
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
