/*
 * Loads the writer's poems on the main thread through PoetryDao, in poetryid order. It binds them
 * using the application as context, both for the adapter and for starting the detail screen.
 */
package kaixin.jiri1.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import kaixin.jiri1.AppContext;
import kaixin.jiri1.R;
import kaixin.jiri1.adapter.ListviewPoetryAdapter;
import kaixin.jiri1.common.UIHelper;
import kaixin.jiri1.dao.PoetryDao;
import kaixin.jiri1.model.Poem;

/**
 * Lists the poems of the writer chosen by the "writer_id" extra; a poem opens its detail with flag 1.
 */
public class WriterPoetry extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.writerpoetry);
		final AppContext appContext = (AppContext) getApplication();
		// 0 when the extra is missing; the list then shows only poems stored with writerid 0.
		int WriterId = getIntent().getIntExtra("writer_id", 0);
		ListView lvPoem = findViewById(R.id.lv_writer_poetry);
		lvPoem.setAdapter(new ListviewPoetryAdapter(appContext, new PoetryDao(
				appContext).getPoemsByWid(WriterId)));
		lvPoem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter's items are Poem objects, so the cast holds.
				Poem poem = (Poem) parent.getItemAtPosition(position);
				UIHelper.showPoemDetail(appContext, poem.getPoetryid(), 1);
			}
		});
	}
}
