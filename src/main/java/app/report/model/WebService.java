package app.report.model;

/**
 * Report-WebService type enum
 */
public enum WebService {

    /**
     * Declaration order fixes the ordinals. New values are safest added at the end.
     */
    wsZvplan, wsDefault;

}
