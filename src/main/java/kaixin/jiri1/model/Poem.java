package kaixin.jiri1.model;

import kaixin.jiri1.bean.Poetry;

/**
 * A poem for display: the imported row with its writer's name and dynasty.
 */
public class Poem extends Poetry {
	private String writername;
	private int dynastyid;

	public Poem(int poetryid, int kindid, String title, String content,
			int writerid, String writername, int dynastyid) {
		super(poetryid, kindid, title, content, writerid);
		this.writername = writername;
		this.dynastyid = dynastyid;
	}

	public String getWritername() {
		return writername;
	}

	public int getDynastyid() {
		return dynastyid;
	}
}
