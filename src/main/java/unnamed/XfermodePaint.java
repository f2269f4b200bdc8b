/*
 * Paint whose constructors can set flags and a Porter-Duff transfer mode, wrapped in a new
 * PorterDuffXfermode. setTextLocales is overridden to do nothing, so any locale list passed to it
 * is dropped.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public class XfermodePaint extends Paint {
	public XfermodePaint() { }

	public XfermodePaint(int flags) {
		super(flags);
	}

	public XfermodePaint(int flags, PorterDuff.Mode xfermode) {
		super(flags);

		this.setXfermode(new PorterDuffXfermode(xfermode));
	}

	public XfermodePaint(PorterDuff.Mode xfermode) {
		this.setXfermode(new PorterDuffXfermode(xfermode));
	}

	@Override
	public void setTextLocales(LocaleList localeList) { }
}
