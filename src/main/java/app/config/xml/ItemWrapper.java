/*
 * Lets a handler that both parses and consumes sit as the delegate of a
 * LocaleMatcher.DelegateHolder. consume forwards to that delegate, so the wrapper acts as the
 * handler once it has been selected.
 */
package app.config.xml;

import app.locale.LocaleMatcher;
import app.util2.ContextHelper;
import app.util2.ResourceReader;

import de.zentedor.tools.ui.gravity.DataConsumer;

public final class ItemWrapper<Type extends ResourceReader.ResourceAction & DataConsumer<ContextHelper.ContextAware>>
        extends LocaleMatcher.DelegateHolder<Type>
        implements DataConsumer<ContextHelper.ContextAware> {

    public ItemWrapper(Type payload) {
        super(payload);
    }

    @Override
    public void consume(ContextHelper.ContextAware object) {
        delegate.consume(object);
    }
}
