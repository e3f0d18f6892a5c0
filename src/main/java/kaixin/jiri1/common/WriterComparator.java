/*
 * Compares names only, so two writers sharing a name compare equal whatever their ids; one
 * collator is built per comparator and reused.
 */
package kaixin.jiri1.common;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import kaixin.jiri1.bean.Writer;

/**
 * Orders writers by name in Chinese collation.
 */
public class WriterComparator implements Comparator<Writer> {
	private Collator collator = Collator.getInstance(Locale.CHINA);

	@Override
	public int compare(Writer w1, Writer w2) {
		return collator.compare(w1.getWritername(), w2.getWritername());
	}
}
