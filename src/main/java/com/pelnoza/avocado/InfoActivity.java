/*
 * Lists info articles and opens InfoArticleActivity with the tapped position as the "index" extra.
 * A non-empty stored user name counts as registered. An unregistered user gets a bottom menu whose
 * home, calendar and notifications entries show the registration dialog and whose profile entry
 * goes back.
 */
package com.pelnoza.avocado;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.pelnoza.avocado.model.BottomMenu;
import com.pelnoza.avocado.model.Header;
import com.pelnoza.avocado.util.App;
import com.pelnoza.avocado.util.Options;
import com.pelnoza.avocado.util.info.Info;
import com.pelnoza.avocado.util.info.InfoAdapter;
import com.pelnoza.avocado.util.info.InfoArticle;

import java.util.ArrayList;

public class InfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty name means not registered; this flag drives both the menu build and the
        // overrides below.
        boolean userIsRegistered = !Options.get(Options.USER_NAME).isEmpty();

        new Header(this)
                .withImage(R.drawable.avocado_info)
                .withCaption(R.string.caption_info)
                .build();

        BottomMenu menu = new BottomMenu(this)
                .withActiveIndex(MENU_PROFILE)
                .build(userIsRegistered);

        if (!userIsRegistered) {
            // One dialog is built once and reused by all three entries.
            AlertDialog dialog = App.getRegistrationAlertDialog(this);
            menu.get(MENU_HOME).setOnClickListener(v -> dialog.show());
            menu.get(MENU_CALENDAR).setOnClickListener(v -> dialog.show());
            menu.get(MENU_NOTIFICATIONS).setOnClickListener(v -> dialog.show());
            // Profile acts as back, which on the task root first asks whether to close the app.
            menu.get(MENU_PROFILE).setOnClickListener(v -> onBackPressed());
        }

        ListView lvInfo = get(R.id.lvInfo);
        ArrayList<InfoArticle> info = Info.get();
        lvInfo.setAdapter(new InfoAdapter(this, info));
        lvInfo.setOnItemClickListener((parent, view, position, id) -> showInfo(position));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_info;
    }

    private void showInfo(int index) {
        Intent intent = new Intent(this, InfoArticleActivity.class);
        intent.putExtra("index", index);
        startActivity(intent);
    }
}
