/*
 * Shows one poem loaded from PoetryDao by the poetry_id extra: title, a dynasty and writer line,
 * HTML-rendered text, and a grid of related info entries whose selected content appears in a
 * shared text view. A flag extra of 1 hides the button that lists all poems by the same writer.
 */
package kaixin.jiri1.ui;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import gdtong.Constants;

import java.util.List;

import kaixin.jiri1.AppContext;
import kaixin.jiri1.AppManager;
import kaixin.jiri1.R;
import kaixin.jiri1.adapter.LvInfoTitleAdapter;
import kaixin.jiri1.bean.Info;
import kaixin.jiri1.common.MyGridView;
import kaixin.jiri1.common.UIHelper;
import kaixin.jiri1.common.URLs;
import kaixin.jiri1.dao.PoetryDao;
import kaixin.jiri1.model.Poem;

public class PoetryDetail extends BaseActivity {
	ScrollView scrollView;
	TextView tv_title, tv_writername, tv_content;
	Button btn_return, btn_all_poetry;
	private PoetryDao pDao;
	Poem poem;
	List<Info> infoList;
	MyGridView gvInfos;
	LvInfoTitleAdapter lvinfotitleAdapter;
	TextView tv_info_content;
	private AppContext appContext;
	private AppManager manager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poetrydetail);
		appContext = (AppContext) getApplication();
		manager = new AppManager();
		// Both extras default to 0 when absent; flag 0 keeps the all-poems button active.
		int PoetryId = getIntent().getIntExtra("poetry_id", 0);
		int flag = getIntent().getIntExtra("flag", 0);
		Log.v("pid", PoetryId + "");
		pDao = new PoetryDao(appContext);
		poem = pDao.findPoemById(PoetryId);
		infoList = pDao.findInfoById(PoetryId);
		scrollView = findViewById(R.id.sv_poem);
		gvInfos = findViewById(R.id.gv_info_title);
		tv_title = findViewById(R.id.tv_title);
		tv_writername = findViewById(R.id.tv_writername);
		tv_content = findViewById(R.id.tv_content);
		tv_info_content = findViewById(R.id.tv_info_content);
		tv_title.setText(poem.getTitle());
		// The dynasty id indexes URLs.DYNASTYS directly, so it must lie within that array.
		tv_writername.setText(URLs.DYNASTYS[poem.getDynastyid()] + " · "
				+ poem.getWritername());
		tv_content.setText(Html.fromHtml(poem.getContent()));
		btn_return = findViewById(R.id.btn_return_info);
		btn_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing is delegated to finishActivity on this screen's own AppManager instance.
				manager.finishActivity();
			}
		});
		btn_all_poetry = findViewById(R.id.btn_all_poetry);
		if (flag == 1) {
			// INVISIBLE rather than GONE keeps the button's space in the layout.
			btn_all_poetry.setVisibility(View.INVISIBLE);
		} else {
			btn_all_poetry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UIHelper.showAllPoemByWid(appContext, poem.getWriterid());
				}
			});
		}
		// The adapter gets tv_info_content so it can write the chosen entry there, and the first
		// entry is shown up front. With a null or empty list the grid gets no adapter and the text
		// view keeps its layout default.
		if (infoList != null && infoList.size() > 0) {
			lvinfotitleAdapter = new LvInfoTitleAdapter(appContext, infoList,
					tv_info_content);
			gvInfos.setAdapter(lvinfotitleAdapter);
			tv_info_content
					.setText(Html.fromHtml(infoList.get(0).getContent()));
		} else {
			Log.v("infos", "无数据");
		}
		// Same banner setup as the main screen.
		ViewGroup bannerContainer = this.findViewById(R.id.showBannerButton);
		new Constants(this).showBannerAD(bannerContainer);
	}
}
