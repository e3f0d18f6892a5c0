/*
 * Lists note titles and renders the chosen note's HTML into a TextView passed in; a tap reaches
 * onItemClick either through the row's own listener or through the list's item click.
 */
package kaixin.jiri1.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import kaixin.jiri1.R;
import kaixin.jiri1.bean.Info;

public class LvInfoTitleAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private Context context;
	private List<Info> infos;
	/**
	 * Shared by every row; each tap replaces its text, so only the latest note shows.
	 */
	private TextView content;

	public LvInfoTitleAdapter(Context context, List<Info> infos, TextView content) {
		this.context = context;
		this.infos = infos;
		this.content = content;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) (convertView != null ? convertView : View.inflate(
				context, R.layout.info_title_item, null));
		tv.setText(infos.get(position).getTitle());
		// A row with its own click listener takes the tap itself, so this forwards it with the
		// row's position; parent goes as null, which onItemClick never reads.
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(null, v, position, position);
			}
		});
		((AdapterView<?>) parent).setOnItemClickListener(this);
		return tv;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		content.setText(Html.fromHtml(infos.get(position).getContent()));
	}
}
