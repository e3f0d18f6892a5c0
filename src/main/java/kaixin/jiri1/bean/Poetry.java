/*
 * Holds one poem record as read from the poetry asset or table: id, kind id, title, content and
 * the writer's id, all fixed at construction; Poem adds the writer's name and dynasty on top.
 */
package kaixin.jiri1.bean;

public class Poetry {
	private int poetryid;
	private int kindid;
	private String title;
	private String content;
	private int writerid;

	public Poetry(int poetryid, int kindid, String title, String content, int writerid) {
		this.poetryid = poetryid;
		this.kindid = kindid;
		this.title = title;
		this.content = content;
		this.writerid = writerid;
	}

	public int getPoetryid() {
		return poetryid;
	}

	public int getKindid() {
		return kindid;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getWriterid() {
		return writerid;
	}
}
