/*
 * Shows one writer loaded from WriterDao by the writer_id extra (0 when absent), with name and
 * dynasty, an HTML summary and a grid of info entries whose content fills writer_info_content.
 * onCreate loads the writer before initView binds it to the views.
 */
package kaixin.jiri1.ui;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import kaixin.jiri1.AppContext;
import kaixin.jiri1.AppManager;
import kaixin.jiri1.R;
import kaixin.jiri1.adapter.LvInfoTitleAdapter;
import kaixin.jiri1.bean.Info;
import kaixin.jiri1.bean.Writer;
import kaixin.jiri1.common.MyGridView;
import kaixin.jiri1.common.URLs;
import kaixin.jiri1.dao.WriterDao;

public class WriterDetail extends BaseActivity {

	TextView tvWriterName, tvWriterSummary;
	Writer writer;
	private WriterDao wDao;
	MyGridView gvInfos;
	List<Info> infos;
	LvInfoTitleAdapter lvinfosAdapter;
	TextView writer_info_content;
	Button bt_return_writer;
	private AppContext appContext;
	private AppManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.writerdetail);
		appContext = (AppContext) getApplication();
		manager=new AppManager();
		int WriterId = getIntent().getIntExtra("writer_id", 0);
		wDao = new WriterDao(appContext);
		// The log call and initView read this Writer, so getWriterById must find one for the id.
		writer = wDao.getWriterById(WriterId);
		Log.v("detailw", writer.getWritername());
		initView();
	}

	private void initView() {
		tvWriterName = findViewById(R.id.tv_detail_writername);
		tvWriterSummary = findViewById(R.id.tv_writersummary);
		tvWriterName.setText(writer.getWritername() + "--"
				+ URLs.DYNASTYS[writer.getDynastyid()]);
		tvWriterSummary.setText(Html.fromHtml(writer.getSummary()));

		bt_return_writer = findViewById(R.id.btn_return_writer);
		bt_return_writer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				// Closing goes through finishActivity on this screen's own AppManager.
				manager.finishActivity();
			}
		});

		gvInfos = findViewById(R.id.gv_writer_title);
		// Infos are looked up by the loaded writer's own id. get(0) below expects at least one
		// entry, and that entry's content is shown before any grid selection.
		infos = wDao.getInfosById(writer.getWriterid());
		writer_info_content = findViewById(R.id.writer_info_content);
		lvinfosAdapter = new LvInfoTitleAdapter(appContext, infos,
				writer_info_content);
		gvInfos.setAdapter(lvinfosAdapter);
		writer_info_content.setText(Html.fromHtml(infos.get(0).getContent()));
	}
}
