/*
 * Dated chart point whose date label is formatted on first request and cached, so later calls
 * ignore the formatter passed in.
 */
package allinone.status;

import java.text.DateFormat;

import app.parse.item.DatedValue;
import app.util.DateTimeUtils;

final class ChartEntry2 extends DatedValue
{
	private String label;

	ChartEntry2(int index)
	{
		super(index);

		this.label = null;
	}

	final String formatLabel(DateFormat df)
	{
		if (label == null)
			label = DateTimeUtils.format2(df, date);

		return label;
	}
}
