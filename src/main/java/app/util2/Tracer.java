/*
 * Static assertion helpers and a debug flag. Every assert method has an empty body, so none of
 * them checks its arguments or throws. debugEnabled is fixed when the class loads.
 */
package app.util2;

public final class Tracer {

  /**
   * Set once during class initialization from initDebug, which returns false.
   */
  public final static boolean debugEnabled=initDebug();
  ////////////////////////////////////////
  public final static void assertEqual(final Object arg1,final Object arg2){
  }
  ////////////////////////////////////////
  public final static void assertEqualFlagged(final Object arg1, final Object arg2,final boolean bExpectedFlag){
  }
  ////////////////////////////////////////
  private final static boolean initDebug(){
    Unused.ignore(false);
    return false;
  }

  /////////////////////////////////////////
  public final static void assertNotEqual(Object arg1, Object arg2) {
  }

  /////////////////////////////////////////
  public final static void assertSame(Object arg1, Object arg2) {
  }

  /////////////////////////////////////////
  public final static void assertNotSame(Object arg1, Object arg2) {
  }
  /**
   * Like the other assert methods, it accepts any arguments, including null, and returns without
   * acting on them.
   */
  public final static void assertNotNull(Object arg1, Object arg2) {
  }
}
