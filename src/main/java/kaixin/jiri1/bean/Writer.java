/*
 * One writer record, fixed at construction; writerid is what poems and notes refer to, and
 * dynastyid is the index into URLs.DYNASTYS.
 */
package kaixin.jiri1.bean;

public class Writer {
	private int writerid;
	private String writername;
	private int dynastyid;
	private String summary;

	public Writer(int writerid, String writername, int dynastyid, String summary) {
		this.writerid = writerid;
		this.writername = writername;
		this.dynastyid = dynastyid;
		this.summary = summary;
	}

	public int getWriterid() {
		return writerid;
	}

	public String getWritername() {
		return writername;
	}

	public int getDynastyid() {
		return dynastyid;
	}

	public String getSummary() {
		return summary;
	}
}
