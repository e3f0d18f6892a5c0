/*
 * Shows each writer's name in a row and tags the row with its Writer, so a click handler can
 * recover the whole record from the view.
 */
package kaixin.jiri1.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import kaixin.jiri1.R;
import kaixin.jiri1.bean.Writer;

public class ListviewWriterAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Public and kept by reference; size and items are read from it on each call.
	 */
	public List<Writer> wList;

	public ListviewWriterAdapter(Context context, List<Writer> wList) {
		this.context = context;
		this.wList = wList;
	}

	@Override
	public int getCount() {
		return wList.size();
	}

	@Override
	public Object getItem(int position) {
		return wList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) (convertView != null ? convertView : View.inflate(
				context, R.layout.writer_item, null));
		tv.setText(wList.get(position).getWritername());
		// The tag is reset on each bind, so a recycled row never keeps the previous writer.
		tv.setTag(wList.get(position));
		return tv;
	}
}
