/*
 * Reads a single integer named pdfLogo from a resource reader and exposes it through getPdfLogo.
 * The value stays 0 until parse meets that tag.
 */
package app.form.xml;

import app.util2.ResourceReader;

public final class LogoSettings implements ResourceReader.ResourceAction {

    private int pdfLogo = 0;

    public final int getPdfLogo() {
        return pdfLogo;
    }

    @Override
    public final boolean parse(ResourceReader reader, int type) {

        // Both the event type and the tag name must match; otherwise the earlier value is kept.
        if (reader.isAt(type) && reader.isTag("pdfLogo")) {
            pdfLogo = reader.value().asResource(9);
            return true;
        }

        return false;
    }
}
