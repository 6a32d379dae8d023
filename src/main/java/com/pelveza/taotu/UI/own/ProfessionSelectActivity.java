/*
 * Copies each tag's getArrName into a string list, shows it with a stock ArrayAdapter, and on a
 * tap sets the result with that name and finishes.
 */
package com.pelveza.taotu.UI.own;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.base.MyBaseActivity;
import com.pelveza.taotu.bean.DefinedTag;
import com.pelveza.taotu.module.TaoTuApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a profession from the profession tags loaded at login. Returns result code 1 with the
 * tag name in the extra "pro".
 */
public class ProfessionSelectActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profession_select);
        ((TextView) findViewById(R.id.tv_title)).setText("职业");
        // Declared final so the click listener reads the same list the adapter shows; positions in
        // both match one to one.
        final List<String> names = new ArrayList<>();
        List<DefinedTag> professionList = TaoTuApplication.getInstance(this).getProfessionList();
        // Without loaded tags the list stays empty, and leaving with back gives the caller
        // RESULT_CANCELED with no data.
        if (professionList != null) {
            for (DefinedTag tag : professionList) {
                names.add(tag.getArrName());
            }
        }
        ListView lvProfession = (ListView) findViewById(R.id.lv_profession);
        lvProfession.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvProfession.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("pro", names.get(position));
                // Result code 1, not RESULT_OK (-1), so a caller must check for 1.
                setResult(1, intent);
                finish();
            }
        });
    }
}
