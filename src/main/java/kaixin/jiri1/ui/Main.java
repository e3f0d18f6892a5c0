/*
 * Main screen of the app: a footer of radio buttons drives a ScrollLayout of pages, one listing
 * poems with five kind filters and one listing writers grouped by dynasty. On creation it checks
 * whether the SQLite database file exists; if not, a background thread reads the bundled JSON
 * lists through ApiClient and stores them with the three DAOs. Either path then posts a message
 * with what set to 1 to mHandler. The handler builds the header, filter buttons, poem list, writer
 * grid and banner on the UI thread, then swaps the progress bar for the pages. The init steps in
 * the handler must keep their order, since later ones write into views that earlier ones look up.
 */
package kaixin.jiri1.ui;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import gdtong.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kaixin.jiri1.ApiClient;
import kaixin.jiri1.AppContext;
import kaixin.jiri1.R;
import kaixin.jiri1.adapter.DynastyAdapter;
import kaixin.jiri1.adapter.ListviewPoetryAdapter;
import kaixin.jiri1.adapter.ListviewWriterAdapter;
import kaixin.jiri1.bean.Info;
import kaixin.jiri1.bean.Poetry;
import kaixin.jiri1.bean.Writer;
import kaixin.jiri1.common.ScrollLayout;
import kaixin.jiri1.common.UIHelper;
import kaixin.jiri1.common.URLs;
import kaixin.jiri1.common.WriterComparator;
import kaixin.jiri1.dao.InfoDao;
import kaixin.jiri1.dao.PoetryDao;
import kaixin.jiri1.dao.WriterDao;
import kaixin.jiri1.model.Poem;

import org.json.JSONException;

public class Main extends BaseActivity {
	// GridView
	private GridView grWriter;
	/**
	 * Buffers filled by initdata's worker thread before being written to the database; wrs and pos
	 * are replaced wholesale, while ins is appended to.
	 */
	List<Writer> wrs = new ArrayList<Writer>();
	List<Poetry> pos = new ArrayList<Poetry>();
	List<Info> ins = new ArrayList<Info>();
	/**
	 * Single Message shared by both startup paths; its what stays 0 unless data is present, and
	 * the handler acts only on 1.
	 */
	Message msg = new Message();
	/**
	 * Created on the main thread when the activity is constructed, so handleMessage runs on the UI
	 * thread; this lets initdata's worker thread hand off to view code by sending a message.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Order matters: initHeadView and initFrameBtn look up the header title and filter
			// buttons that initPoem then fills with counts. If initdata hit a JSONException or
			// found all three lists empty, what is 0, nothing here runs and the loading bar stays
			// visible.
			if (msg.what == 1) {
				initHeadView();
				initFrameBtn();
				initPoem();
				initWriter();
				showbanner();
				loading.setVisibility(View.GONE);
				mScrollLayout.setVisibility(View.VISIBLE);
			}
		};
	};
	/**
	 * Raw Comparator set to a WriterComparator in initWriter and reused to sort each dynasty's
	 * writer list.
	 */
	Comparator cmp;

	// 底部导航栏
	private ScrollLayout mScrollLayout;
	/**
	 * One footer button per ScrollLayout page; each button's tag holds its page index.
	 */
	private RadioButton[] mButtons;
	private String[] mHeadTitles;
	private TextView mHeadTitle;
	private ImageView mHeadLogo;
	private int mViewCount;
	/**
	 * Index of the page whose footer button is checked; setCurPoint keeps the two in step.
	 */
	private int mCurSel;
	private RadioButton fbPoem;
	private RadioButton fbWriter;
	private RadioButton fbMys;
	private RadioButton fbType;
	private RadioButton fbSummary;
	private ProgressBar loading;
	private Button btn_tang_lastest, btn_song_lastest, btn_yuan_lastest,
			btn_wen_lastest, btn_cifu_lastest;
	/**
	 * Poem counts from PoetryDao.getSumById for ids 0 to 5; index 0 feeds the header title, and 1
	 * to 5 feed the filter buttons.
	 */
	private int poemsum[];
	/**
	 * Writer counts per index of URLs.DYNASTYS, passed to DynastyAdapter for the left column.
	 */
	private int writersum[];

	private PoetryDao pDao;

	// 左侧ListView
	private ListView lvDynasty;
	private List<Writer> writerList;
	private DynastyAdapter dyAdapter;
	private WriterDao wDao;
	private List<Writer> wList;

	// 中间ListView
	private ListviewPoetryAdapter lvpAdapter;
	/**
	 * Full poem list from PoetryDao.getAllPoem; the filter buttons always filter from this list,
	 * never from a previous filter result.
	 */
	private List<Poem> pList;

	private ListviewWriterAdapter writerAdapter;

	private ListView lvPoem;

	private List<Poem> tList;
	private List<Poem> sList;
	private List<Poem> yList;
	private AppContext appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);
		appContext = (AppContext) getApplication();
		// 初始化底部
		initFootBar();
		// initFootBar runs first because the handler later needs loading and mScrollLayout. An
		// existing database file means the message is sent straight away on the UI thread;
		// otherwise the import runs off the main thread first.
		if (!checkDataBase()) {
			initdata();
		} else {
			msg.what = 1;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Looks up the banner container in the main layout and hands it to Constants.showBannerAD.
	 */
	private void showbanner() {
		ViewGroup bannerContainer = this.findViewById(R.id.showBannerButton);
		new Constants(this).showBannerAD(bannerContainer);
	}

	/**
	 * Imports the bundled data on a new thread: info1.json to info4.json (i runs 1 to 4) are
	 * appended to ins, then writer.json and poetry.json replace wrs and pos. Any one non-empty
	 * list triggers the inserts of all three lists through their DAOs and sets what to 1.
	 */
	private void initdata() {
		new Thread() {
			@Override
			public void run() {
				try {
					for (int i = 1; i < 5; i++) {
						List<Info> tempInfos = ApiClient.getInfoListByAs(
								"info" + i + ".json", appContext);
						ins.addAll(tempInfos);
					}
					wrs = ApiClient
							.getWriterListByAs("writer.json", appContext);
					pos = ApiClient.getPoetryListByAs("poetry.json",
							appContext);
					if (wrs.size() > 0 || pos.size() > 0 || ins.size() > 0) {
						if (wrs != null) {
							new WriterDao(appContext).insertWR(wrs);
						}
						if (pos != null) {
							new PoetryDao(appContext).insertPO(pos);
						}
						if (ins != null) {
							new InfoDao(appContext).insertIN(ins);
						}
						msg.what = 1;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Sent whether or not the import succeeded, so the UI thread always gets a
				// message; only what decides whether it acts.
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Reports whether the database file at the fixed path can be opened read-only. An
	 * SQLiteException leaves checkDB null and yields false; on success the handle is closed right
	 * away, since only its existence matters.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		String myPath = "/data/data/kaixin.jiri1/databases/poem.db";
		try {
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	// 初始化头部
	private void initHeadView() {
		mHeadTitle = findViewById(R.id.main_head_title);
		mHeadLogo = findViewById(R.id.main_head_logo);
	}

	private void initWriter() {
		cmp = new WriterComparator();
		lvDynasty = findViewById(R.id.dynasty_left);
		grWriter = findViewById(R.id.writer_right);

		wDao = new WriterDao(appContext);

		// One count per dynasty index, so the array length follows URLs.DYNASTYS; for example,
		// three dynasties give indexes 0, 1 and 2, each queried with getWriterSumByDynastyid.
		writersum = new int[URLs.DYNASTYS.length];
		for (int i = 0; i < writersum.length; i++) {
			writersum[i] = wDao.getWriterSumByDynastyid(i);
		}

		// Starts with dynasty position 0 selected, sorted with the same comparator used on later
		// selections.
		wList = wDao.getAllWriter(0);
		Collections.sort(wList, cmp);
		dyAdapter = new DynastyAdapter(appContext, writersum);
		lvDynasty.setAdapter(dyAdapter);
		// Clicking dynasty row p marks it selected, reloads getAllWriter(p), sorts it and swaps it
		// into the grid adapter's wList field. writerAdapter is created below this line, which
		// works because clicks only arrive after initWriter returns.
		lvDynasty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dyAdapter.setSelectedPosition(position);
				dyAdapter.notifyDataSetInvalidated();
				wList = wDao.getAllWriter(position);
				Collections.sort(wList, cmp);
				writerAdapter.wList = wList;
				writerAdapter.notifyDataSetChanged();
			}
		});

		writerAdapter = new ListviewWriterAdapter(appContext, wList);
		grWriter.setAdapter(writerAdapter);
		grWriter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each cell's w_writename TextView must carry its Writer as a tag; the id read
				// from it opens the detail screen.
				TextView tv_writer = view.findViewById(R.id.w_writename);
				Writer ww = (Writer) tv_writer.getTag();
				Log.v("wname", ww.getWritername());
				UIHelper.showWriterDetail(appContext, ww.getWriterid());
			}
		});
	}

	// 初始化作品List
	private void initPoem() {
		// Six counts for ids 0 to 5, one query each; for example, getSumById(3) returning 40
		// labels the third filter button 古曲(40).
		poemsum = new int[6];
		pDao = new PoetryDao(appContext);
		for (int i = 0; i < 6; i++) {
			poemsum[i] = pDao.getSumById(i);
		}
		mHeadTitle.setText("唐诗宋词元曲三百首合集(" + poemsum[0] + ")");
		btn_tang_lastest.setText("古诗(" + poemsum[1] + ")");
		btn_song_lastest.setText("古词(" + poemsum[2] + ")");
		btn_yuan_lastest.setText("古曲(" + poemsum[3] + ")");
		btn_wen_lastest.setText("文言文(" + poemsum[4] + ")");
		btn_cifu_lastest.setText("辞赋(" + poemsum[5] + ")");
		pList = pDao.getAllPoem();
		lvPoem = findViewById(R.id.lvPoetry);

		lvpAdapter = new ListviewPoetryAdapter(appContext, pList);
		lvPoem.setAdapter(lvpAdapter);

		// Each row's title TextView carries its Poem as a tag. The detail screen is opened with
		// flag 0, which keeps its all-poems-by-writer button.
		lvPoem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tv = view.findViewById(R.id.title);
				// 得到元素信息
				Poem poem = (Poem) tv.getTag();
				// 显示作品详情界面
				UIHelper.showPoemDetail(appContext, poem.getPoetryid(), 0);
			}
		});
	}

	private void initFootBar() {
		fbPoem = findViewById(R.id.main_footbar_poem);
		fbWriter = findViewById(R.id.main_footbar_writer);
		fbMys = findViewById(R.id.main_footbar_mys);
		fbType = findViewById(R.id.main_footbar_type);
		fbSummary = findViewById(R.id.main_footbar_summary);
		loading = findViewById(R.id.loading);

		LinearLayout linearLayout = findViewById(R.id.main_linearlayout_footer);

		mScrollLayout = findViewById(R.id.main_scrolllayout);
		mHeadTitles = getResources().getStringArray(R.array.head_titles);

		mViewCount = mScrollLayout.getChildCount();
		// Buttons are taken by position: child i of the footer layout is paired with page i, so
		// the footer must hold at least as many RadioButtons as the ScrollLayout has pages.
		mButtons = new RadioButton[mViewCount];

		for (int i = 0; i < mViewCount; i++) {
			mButtons[i] = (RadioButton) linearLayout.getChildAt(i);
			mButtons[i].setTag(i);
			mButtons[i].setChecked(false);
			// Tapping a button only scrolls; the checked state is updated afterwards by
			// setCurPoint through the view-change listener.
			mButtons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = (Integer) (v.getTag());
					mScrollLayout.snapToScreen(pos);
				}
			});
		}

		mCurSel = 0;
		mButtons[mCurSel].setChecked(true);

		mScrollLayout.SetOnViewChangeListener(new ScrollLayout.OnViewChangeListener() {
			@Override
			public void OnViewChange(int viewIndex) {
				setCurPoint(viewIndex);
			}
		});
	}

	/**
	 * Moves the checked mark and the header to page index; out-of-range indexes and the current
	 * page are ignored. Page 0 overrides the array title with the poem total, so poemsum[0] of 300
	 * shows 作品(300). Pages 1 to 3 only change the logo, and higher pages keep the previous logo.
	 * Needs mHeadTitle and poemsum, which are set only after the handler has run.
	 */
	private void setCurPoint(int index) {
		if (index < 0 || index > mViewCount - 1 || mCurSel == index) {
			return;
		}
		mButtons[mCurSel].setChecked(false);
		mButtons[index].setChecked(true);
		mCurSel = index;
		mHeadTitle.setText(mHeadTitles[index]);
		if (index == 0) {
			mHeadLogo.setImageResource(R.drawable.frame_logo_poem);
			mHeadTitle.setText("作品" + "(" + poemsum[0] + ")");
		} else if (index == 1) {
			mHeadLogo.setImageResource(R.drawable.frame_logo_writer);
		} else if (index == 2) {
			mHeadLogo.setImageResource(R.drawable.frame_logo_mys);
		} else if (index == 3) {
			mHeadLogo.setImageResource(R.drawable.frame_logo_type);
		}
	}

	/**
	 * Looks up the five kind filter buttons and gives each one a listener bound to itself.
	 */
	private void initFrameBtn() {
		btn_tang_lastest = findViewById(R.id.frame_btn_tang_lastest);
		btn_song_lastest = findViewById(R.id.frame_btn_song_lastest);
		btn_yuan_lastest = findViewById(R.id.frame_btn_yuan_lastest);
		btn_wen_lastest = findViewById(R.id.frame_btn_wen_lastest);
		btn_cifu_lastest = findViewById(R.id.frame_btn_cifu_lastest);

		btn_tang_lastest.setOnClickListener(framePoemBtnClick(btn_tang_lastest));
		btn_song_lastest.setOnClickListener(framePoemBtnClick(btn_song_lastest));
		btn_yuan_lastest.setOnClickListener(framePoemBtnClick(btn_yuan_lastest));
		btn_wen_lastest.setOnClickListener(framePoemBtnClick(btn_wen_lastest));
		btn_cifu_lastest.setOnClickListener(framePoemBtnClick(btn_cifu_lastest));
	}

	/**
	 * Returns a listener for one filter button. The pressed button is disabled and the other four
	 * are enabled, so the disabled one marks the current filter. It then filters pList by kind id
	 * (btn_tang_lastest 1, btn_song_lastest 2, btn_yuan_lastest 3, btn_wen_lastest 4,
	 * btn_cifu_lastest 5) and points the poem adapter at the result.
	 */
	private View.OnClickListener framePoemBtnClick(final Button btn) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (btn == btn_tang_lastest) {
					btn_tang_lastest.setEnabled(false);
				} else {
					btn_tang_lastest.setEnabled(true);
				}
				if (btn == btn_song_lastest) {
					btn_song_lastest.setEnabled(false);
				} else {
					btn_song_lastest.setEnabled(true);
				}
				if (btn == btn_yuan_lastest) {
					btn_yuan_lastest.setEnabled(false);
				} else {
					btn_yuan_lastest.setEnabled(true);
				}
				if (btn == btn_wen_lastest) {
					btn_wen_lastest.setEnabled(false);
				} else {
					btn_wen_lastest.setEnabled(true);
				}
				if (btn == btn_cifu_lastest) {
					btn_cifu_lastest.setEnabled(false);
				} else {
					btn_cifu_lastest.setEnabled(true);
				}

				if (btn == btn_tang_lastest) {
					Log.v("check", "诗");
					tList = getListById(pList, 1);
					lvpAdapter.list = tList;
					lvpAdapter.notifyDataSetChanged();
				} else if (btn == btn_song_lastest) {
					Log.v("check", "词");
					sList = getListById(pList, 2);
					lvpAdapter.list = sList;
					lvpAdapter.notifyDataSetChanged();
				} else if (btn == btn_yuan_lastest) {
					Log.v("check", "曲");
					yList = getListById(pList, 3);
					lvpAdapter.list = yList;
					lvpAdapter.notifyDataSetChanged();
				} else if (btn == btn_wen_lastest) {
					Log.v("check", "曲");
					yList = getListById(pList, 4);
					lvpAdapter.list = yList;
					lvpAdapter.notifyDataSetChanged();
				} else if (btn == btn_cifu_lastest) {
					Log.v("check", "曲");
					yList = getListById(pList, 5);
					lvpAdapter.list = yList;
					lvpAdapter.notifyDataSetChanged();
				}
			}
		};
	}

	/**
	 * Returns a new list of the poems whose kind id equals id, in their original order. The input
	 * list is left unchanged, and no match gives an empty list.
	 */
	private List<Poem> getListById(List<Poem> list, int id) {
		List<Poem> temPoems = new ArrayList<Poem>();
		for (Poem p : list) {
			if (p.getKindid() == id) {
				temPoems.add(p);
			}
		}
		return temPoems;
	}
}
