package kaixin.jiri1.common;

public class URLs {
	/**
	 * Dynasty names by dynasty id; 0 is the row of all writers.
	 */
	public static final String[] DYNASTYS = { "全部", "先秦", "两汉", "魏晋",
			"南北朝", "隋代", "唐代", "五代", "宋代", "金朝", "元代", "明代", "清代" };
}
