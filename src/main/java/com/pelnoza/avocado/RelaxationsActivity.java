/*
 * Lists all relaxations from Relaxations under a header of two phrases and opens
 * RelaxationTipsActivity for the tapped one. RelaxationTipsActivity reads the "index" extra and
 * looks it up in the same Relaxations list.
 */
package com.pelnoza.avocado;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnoza.avocado.model.BottomMenu;
import com.pelnoza.avocado.model.Entry;
import com.pelnoza.avocado.model.Header;
import com.pelnoza.avocado.model.relaxations.Relaxations;
import com.pelnoza.avocado.model.relaxations.RelaxationsAdapter;
import com.pelnoza.avocado.util.App;

import java.util.ArrayList;

public class RelaxationsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new Header(this)
                .withImage(R.drawable.avocado_sleep)
                .withCaption(R.string.caption_sleep)
                .build();

        new BottomMenu(this)
                .withActiveIndex(MENU_HOME)
                .build();

        ListView lvRelaxations = get(R.id.lvRelaxations);
        View listHeader = getLayoutInflater().inflate(R.layout.header_list_relaxations, lvRelaxations, false);

        TextView tvPhraseOne = listHeader.findViewById(R.id.tvPhraseOne);
        TextView tvPhraseTwo = listHeader.findViewById(R.id.tvPhraseTwo);
        tvPhraseOne.setTypeface(App.getFontSemiBold());
        tvPhraseTwo.setTypeface(App.getFontSemiBold());

        ArrayList<Entry> relaxations = Relaxations.get();

        // Passing false makes the header unselectable, so taps on it are not handled as list
        // items.
        lvRelaxations.addHeaderView(listHeader, null, false);
        // Adapter positions match indexes in Relaxations.get(), which is why the click handler
        // only has to subtract the header.
        lvRelaxations.setAdapter(new RelaxationsAdapter(this, relaxations));
        // Positions are shifted by one because of the list header
        lvRelaxations.setOnItemClickListener((parent, view, position, id) -> showRelaxations(position - 1));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_relaxations;
    }

    /**
     * The extra key must stay "index", since RelaxationTipsActivity reads the position back under
     * that name.
     */
    private void showRelaxations(int index) {
        Intent intent = new Intent(this, RelaxationTipsActivity.class);
        intent.putExtra("index", index);
        startActivity(intent);
    }
}
