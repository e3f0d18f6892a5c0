/*
 * Shows one poem title per row and tags each row with its Poem, so a handler can read the record
 * back from the view.
 */
package kaixin.jiri1.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import kaixin.jiri1.R;
import kaixin.jiri1.model.Poem;

public class ListviewPoetryAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Public and kept by reference, so the adapter reads the caller's list live.
	 */
	public List<Poem> list;

	public ListviewPoetryAdapter(Context context, List<Poem> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; poetry_item must inflate to a TextView or the cast
		// fails.
		TextView tv = (TextView) (convertView != null ? convertView : View.inflate(
				context, R.layout.poetry_item, null));
		Poem poem = list.get(position);
		tv.setText(poem.getTitle());
		tv.setTag(poem);
		return tv;
	}
}
