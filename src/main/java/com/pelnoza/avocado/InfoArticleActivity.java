/*
 * Shows one info article: it reads an "index" extra from the launching intent, looks the article
 * up through Info.get(), shows its caption and loads its URL into a WebView. Tapping the OK text
 * closes the screen.
 */
package com.pelnoza.avocado;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnoza.avocado.util.App;
import com.pelnoza.avocado.util.info.Info;
import com.pelnoza.avocado.util.info.InfoArticle;

public class InfoArticleActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_info_article;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tvCaption = get(R.id.tvName);
        WebView wvArticle = get(R.id.wvArticle);
        TextView tvOk = get(R.id.tvOk);

        // The extras bundle is read without a check, so the caller must start this activity with
        // extras. Bundle.getInt returns 0 when the "index" key is absent.
        final int index = getIntent().getExtras().getInt("index");

        InfoArticle infoArticle = Info.get().get(index);

        tvCaption.setText(infoArticle.getCaption());
        tvOk.setTypeface(App.getFontSemiBold());
        tvOk.setOnClickListener((v) -> finish());
        wvArticle.loadUrl(infoArticle.getUrl());
    }
}
