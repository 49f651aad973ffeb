/*
 * Holds the unit system from a "unitType" entry, converted by name through UnitSystem.fromName;
 * until such an entry is read, it keeps UnitSystem.defaultSystem.
 */
package app.config.xml;

import app.units.UnitSystem;
import app.util2.ResourceReader;

public final class UnitTypeConfig implements ResourceReader.ResourceAction {

    private UnitSystem unitType = UnitSystem.defaultSystem;

    UnitTypeConfig() {
    }

    public UnitSystem getUnitType() {
        return unitType;
    }

    @Override
    public boolean parse(ResourceReader reader, int level) {
        if (reader.isAt(level) && reader.isTag("unitType")) {
            unitType = UnitSystem.fromName(reader.value().toString());
            return true;
        }
        return false;
    }
}
