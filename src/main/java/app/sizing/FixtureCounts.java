/*
 * Records how many of each water fixture a building has, storing each count in an inherited field
 * of another name: bathtubs in baths, cisterns in cupboards, dishwashers in doors, showers in
 * sockets, urinals in units, washbasins in waterBaths and washing machines in wallMounts, plus a
 * filling pool flag in fitted. Every int setter clamps negative input to zero and returns the
 * stored value, so callers can read back what was kept.
 */
package app.sizing;

import app.core.product.main.survey.form.model.ExtractionPoints;

public class FixtureCounts extends ExtractionPoints {
    public int getBathtubs() {
        return this.baths;
    }

    /**
     * For example setBathtubs(-3) stores and returns 0, while setBathtubs(4) returns 4; there is
     * no upper bound.
     */
    public int setBathtubs(int i) {
        this.baths = i;
        if (this.baths < 0) {
            this.baths = 0;
        }
        return this.baths;
    }

    public int getCisterns() {
        return this.cupboards;
    }

    public int setCisterns(int i) {
        this.cupboards = i;
        if (this.cupboards < 0) {
            this.cupboards = 0;
        }
        return this.cupboards;
    }

    public int getDishwashers() {
        return this.doors;
    }

    public int setDishwashers(int i) {
        this.doors = i;
        if (this.doors < 0) {
            this.doors = 0;
        }
        return this.doors;
    }

    public int setShowers(int i) {
        this.sockets = i;
        if (this.sockets < 0) {
            this.sockets = 0;
        }
        return this.sockets;
    }

    public boolean hasFillingPool() {
        return this.fitted;
    }

    public void setFillingPool(boolean fillingPool) {
        this.fitted = fillingPool;
    }

    public int getShowers() {
        return this.sockets;
    }

    public int getUrinals() {
        return this.units;
    }

    public int setUrinals(int i) {
        this.units = i;
        if (this.units < 0) {
            this.units = 0;
        }
        return this.units;
    }

    public int getWashbasins() {
        return this.waterBaths;
    }

    public int setWashbasins(int i) {
        this.waterBaths = i;
        if (this.waterBaths < 0) {
            this.waterBaths = 0;
        }
        return this.waterBaths;
    }

    public int getWashingMachines() {
        return this.wallMounts;
    }

    public int setWashingMachines(int i) {
        this.wallMounts = i;
        if (this.wallMounts < 0) {
            this.wallMounts = 0;
        }
        return this.wallMounts;
    }
}
