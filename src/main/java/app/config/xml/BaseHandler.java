/*
 * Base for actions that take no configuration: parse is final and declines every entry, so no
 * subclass can read any.
 */
package app.config.xml;

import app.util2.ResourceReader;

abstract class BaseHandler implements ResourceReader.ResourceAction {

    @Override
    public final boolean parse(ResourceReader reader, int level) {
        return false;
    }
}
