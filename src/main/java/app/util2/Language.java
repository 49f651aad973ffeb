/*
 * Maps language codes to enum constants, falling back to lngInsignificant, and caches the constant
 * for the default locale's language. fromCode is the lookup. getCurrent reads the locale code
 * through currentLanguageCode, then reuses or recomputes its cached result by calling fromCode.
 * toString exposes each constant's stored code, which is the same value fromCode matches against.
 */
package app.util2;

import app.util.StringUtils;
import java.util.Locale;

public enum Language {

  /**
   * The first argument becomes the code that fromCode matches and toString returns. The second is
   * passed to the constructor but dropped, so it has no effect at runtime.
   */
  lngInsignificant("INT","international")
  ,lngAa("","Afaraf")
  ,lngAb("","")
  ,lngAf("","Afrikaans")
  ,lngAm("","")
  ,lngAr("","")
  ,lngAs("","")
  ,lngAy("","aymar aru")
  ,lngAz("","")
  ,lngBa("","")
  ,lngBe("","")
  ,lngBg("","")
  ,lngBh("","")
  ,lngBi("","Bislama")
  ,lngBn("","")
  ,lngBo("","")
  ,lngBr("","brezhoneg")
  ,lngCa("","")
  ,lngCo("","corsu")
  ,lngCs("","")
  ,lngCy("","")
  ,lngDa("","dansk")
  ,lngDe("","Deutsch")
  ,lngDz("","")
  ,lngEl("","")
  ,lngEn("","English")
  ,lngEo("","Esperanto")
  ,lngEs("","")
  ,lngEt("","eesti")
  ,lngEu("","euskara, euskera")
  ,lngFa("","")
  ,lngFi("","suomi")
  ,lngFj("","vosa Vakaviti")
  ,lngFo("","")
  ,lngFr("","")
  ,lngFy("","Frysk")
  ,lngGa("","")
  ,lngGd("","")
  ,lngGl("","galego")
  ,lngGn("","")
  ,lngGu("","")
  ,lngHa("","")
  ,lngHe("","")
  ,lngHi("","")
  ,lngHr("","hrvatski jezik")
  ,lngHu("","magyar")
  ,lngHy("","")
  ,lngIa("","Interlingua")
  ,lngId("","Bahasa Indonesia")
  ,lngIe("","Interlingue")
  ,lngIk("","")
  ,lngIs("","")
  ,lngIt("","italiano")
  ,lngIu("","")
  ,lngJa("","")
  ,lngJv("","basa Jawa")
  ,lngKa("","")
  ,lngKk("","")
  ,lngKl("","kalaallisut")
  ,lngKm("","")
  ,lngKn("","")
  ,lngKo("","")
  ,lngKs("","")
  ,lngKu("","")
  ,lngKy("","")
  ,lngLa("","latine")
  ,lngLn("","")
  ,lngLo("","")
  ,lngLt("","lietuvi\u00c5\u00b3 kalba")
  ,lngLv("","")
  ,lngMg("","fiteny malagasy")
  ,lngMi("","")
  ,lngMk("","")
  ,lngMl("","")
  ,lngMn("","")
  ,lngMr("","")
  ,lngMs("","")
  ,lngMt("","Malti")
  ,lngMy("","Burmese")
  ,lngNa("","Ekakair\u00c5\u00a9 Naoero")
  ,lngNb("","Norsk bokm\u00c3\u00a5l")
  ,lngNe("","")
  ,lngNl("","Nederlands, Vlaams")
  ,lngNn("","Norsk nynorsk")
  ,lngNo("","Norsk")
  ,lngOc("","occitan, lenga d'\u00c3\u00b2c")
  ,lngOm("","Afaan Oromoo")
  ,lngOr("","")
  ,lngPa("","")
  ,lngPl("","")
  ,lngPs("","")
  ,lngPt("","portugu\u00c3\u00aas")
  ,lngQu("","Runa Simi, Kichwa")
  ,lngRm("","rumantsch grischun")
  ,lngRn("","Ikirundi")
  ,lngRo("","")
  ,lngRu("","")
  ,lngRw("","Ikinyarwanda")
  ,lngSa("","")
  ,lngSd("","")
  ,lngSg("","")
  ,lngSi("","")
  ,lngSk("","")
  ,lngSl("","")
  ,lngSm("","gagana fa'a Samoa")
  ,lngSn("","chiShona")
  ,lngSo("","Soomaaliga, af Soomaali")
  ,lngSq("","")
  ,lngSr("","")
  ,lngSs("","SiSwati")
  ,lngSt("","Sesotho")
  ,lngSu("","Basa Sunda")
  ,lngSv("","svenska")
  ,lngSw("","Kiswahili")
  ,lngTa("","")
  ,lngTe("","")
  ,lngTg("","")
  ,lngTh("","")
  ,lngTi("","")
  ,lngTk("","")
  ,lngTl("","Wikang Tagalog")
  ,lngTn("","Setswana")
  ,lngTo("","faka Tonga")
  ,lngTr("","")
  ,lngTs("","Xitsonga")
  ,lngTt("","")
  ,lngTw("","")
  ,lngUg("","")
  ,lngUk("","")
  ,lngUr("","")
  ,lngUz("","")
  ,lngVi("","")
  ,lngVo("","")
  ,lngWo("","Wollof")
  ,lngXh("","")
  ,lngYi("","")
  ,lngYo("","")
  ,lngZa("","")
  ,lngZh("","")
  ,lngZu("","")
  ;

  /**
   * Returns the language code
   * @return {@link String} language code
   */
  @Override
  public final String toString() {
    // Returns the stored code rather than the constant name, so string output for lngInsignificant
    // is "INT".
    return code;
  }
  /**
   * @param code {@link String} language code
   * @param description {@link String} language name (not stored)
   */
  private Language(final String code,final String description){
    this.code=code;
  }
  private final String code;


  /**
   * Returns the language of the default locale, cached until the locale changes.
   */
  public static final Language getCurrent(){
    // The locale is read on every call, so a change made with Locale.setDefault is noticed on the
    // next call.
    final String currentLocale=currentLanguageCode();
    // The cache is rebuilt on first use (cachedLanguage still null) or when the code differs from
    // the one last seen, compared via StringUtils.equalsNullable.
    if( cachedLanguage==null || !StringUtils.equalsNullable(cachedLocale, currentLocale)) {
      cachedLocale=currentLocale;
      cachedLanguage=fromCode(currentLocale);
    }
    return cachedLanguage;
  }
  public final static Language fromCode(final String code) {
    // An input that is null or matches no code falls through to this default.
    Language result=lngInsignificant;
    if(code!=null){
      final Language languages[]=values();
      boolean stop=false;
      // The scan follows declaration order and stops at the first match, so the earliest constant
      // with an equal code wins. For example, fromCode("int") matches "INT" ignoring case and
      // returns lngInsignificant.
      for(int i=0;!stop && i<languages.length;i++){
        if(languages[i].code.equalsIgnoreCase(code)){
          result=languages[i];
          stop=true;
        }
      }
    }
    return result;
  }

  public final static String  currentLanguageCode(){
    return Locale.getDefault().getLanguage();
  }
  /**
   * Derives its result only from the locale's code through StringUtils.lowerCaseLocale, not from
   * any enum constant or description.
   */
  public final static String  currentLanguageName(){
    return StringUtils.lowerCaseLocale(currentLanguageCode());
  }
  /**
   * Shared static cache that only getCurrent reads and writes, holding the last locale code and
   * the constant resolved for it.
   */
  private static String cachedLocale=null;
  private static Language cachedLanguage=null;

}
