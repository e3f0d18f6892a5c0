/*
 * Backs the dynasty list: row i shows the name at URLs.DYNASTYS[i] with sums[i] in parentheses,
 * and the row at selectedPosition is drawn activated.
 */
package kaixin.jiri1.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import kaixin.jiri1.R;
import kaixin.jiri1.common.URLs;

public class DynastyAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Per-dynasty counts; getCount uses its length, so it must not be longer than DYNASTYS.
	 */
	private int[] sums;
	/**
	 * Starts at 0, the all row; a change shows only when getView next runs for that row.
	 */
	private int selectedPosition;

	public DynastyAdapter(Context context, int[] sums) {
		this.context = context;
		this.sums = sums;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return sums.length;
	}

	@Override
	public Object getItem(int position) {
		return URLs.DYNASTYS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) (convertView != null ? convertView : View.inflate(
				context, R.layout.dynasty_item, null));
		tv.setText(URLs.DYNASTYS[position] + "(" + sums[position] + ")");
		tv.setActivated(position == selectedPosition);
		return tv;
	}
}
