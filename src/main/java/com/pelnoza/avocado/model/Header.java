/*
 * Fills a screen header on the hosting activity. The with-methods store an image id, a caption
 * string id and optional format arguments. build then writes them into the ivAvocado and tvName
 * views, formats the caption when arguments are present, and applies the semibold font.
 */
package com.pelnoza.avocado.model;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoza.avocado.BaseActivity;
import com.pelnoza.avocado.R;
import com.pelnoza.avocado.util.App;

public class Header {
    private final BaseActivity context;
    private int image;
    private int caption;
    private Object[] captionArgs;

    public Header(BaseActivity context) {
        this.context = context;
    }

    public Header withImage(int imageId) {
        image = imageId;
        return this;
    }

    public Header withCaption(int textId) {
        caption = textId;
        return this;
    }

    public Header withCaptionArgs(Object[] captionArgs) {
        this.captionArgs = captionArgs;
        return this;
    }

    public void build() {
        ImageView ivAvocado = context.get(R.id.ivAvocado);
        TextView tvCaption = context.get(R.id.tvName);
        // If the current layout lacks either view, build returns and changes nothing instead of
        // failing.
        if (ivAvocado == null || tvCaption == null) return;

        ivAvocado.setImageResource(image);

        // With no arguments the caption id is set directly; with arguments, getString fills the
        // format placeholders, e.g. a "%1$s" caption with {"Ann"} shows the name.
        if (captionArgs == null) {
            tvCaption.setText(caption);
        } else {
            tvCaption.setText(context.getString(caption, captionArgs));
        }

        tvCaption.setTypeface(App.getFontSemiBold());
    }


}
