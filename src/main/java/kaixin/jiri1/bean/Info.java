package kaixin.jiri1.bean;

/**
 * A note from info1.json..info4.json: it belongs to a poem (poetryid) or to a writer (writerid),
 * the other id being 0.
 */
public class Info {
	private int infoid;
	private String title;
	private String content;
	private int poetryid;
	private int writerid;

	public Info(int infoid, String title, String content, int poetryid, int writerid) {
		this.infoid = infoid;
		this.title = title;
		this.content = content;
		this.poetryid = poetryid;
		this.writerid = writerid;
	}

	public int getInfoid() {
		return infoid;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getPoetryid() {
		return poetryid;
	}

	public int getWriterid() {
		return writerid;
	}
}
