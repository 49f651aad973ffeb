package app.util2;

import java.io.IOException;
import java.io.Writer;

/**
 * Writer for request parameters whose append calls return the writer itself, so they chain.
 */
public abstract class ParamWriter extends Writer {
	protected ParamWriter(Object lock) {
		super(lock);
	}

	@Override
	public ParamWriter append(CharSequence csq) throws IOException {
		super.append(csq);
		return this;
	}

	@Override
	public ParamWriter append(CharSequence csq, int start, int end) throws IOException {
		super.append(csq, start, end);
		return this;
	}

	@Override
	public ParamWriter append(char c) throws IOException {
		super.append(c);
		return this;
	}
}
