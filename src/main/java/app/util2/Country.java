package app.util2;

import java.util.Locale;

/**
 * Countries by their ISO 3166 code, modelled on {@link Language}.
 */
public enum Country {

  ctyInsignificant("INT")
  ,ctyAd("AD"),ctyAe("AE"),ctyAf("AF"),ctyAg("AG"),ctyAi("AI"),ctyAl("AL"),ctyAm("AM"),ctyAo("AO"),ctyAq("AQ"),ctyAr("AR")
  ,ctyAs("AS"),ctyAt("AT"),ctyAu("AU"),ctyAw("AW"),ctyAx("AX"),ctyAz("AZ"),ctyBa("BA"),ctyBb("BB"),ctyBd("BD"),ctyBe("BE")
  ,ctyBf("BF"),ctyBg("BG"),ctyBh("BH"),ctyBi("BI"),ctyBj("BJ"),ctyBl("BL"),ctyBm("BM"),ctyBn("BN"),ctyBo("BO"),ctyBq("BQ")
  ,ctyBr("BR"),ctyBs("BS"),ctyBt("BT"),ctyBv("BV"),ctyBw("BW"),ctyBy("BY"),ctyBz("BZ"),ctyCa("CA"),ctyCc("CC"),ctyCd("CD")
  ,ctyCf("CF"),ctyCg("CG"),ctyCh("CH"),ctyCi("CI"),ctyCk("CK"),ctyCl("CL"),ctyCm("CM"),ctyCn("CN"),ctyCo("CO"),ctyCr("CR")
  ,ctyCu("CU"),ctyCv("CV"),ctyCw("CW"),ctyCx("CX"),ctyCy("CY"),ctyCz("CZ"),ctyDe("DE"),ctyDj("DJ"),ctyDk("DK"),ctyDm("DM")
  ,ctyDo("DO"),ctyDz("DZ"),ctyEc("EC"),ctyEe("EE"),ctyEg("EG"),ctyEh("EH"),ctyEr("ER"),ctyEs("ES"),ctyEt("ET"),ctyFi("FI")
  ,ctyFj("FJ"),ctyFk("FK"),ctyFm("FM"),ctyFo("FO"),ctyFr("FR"),ctyGa("GA"),ctyGb("GB"),ctyGd("GD"),ctyGe("GE"),ctyGf("GF")
  ,ctyGg("GG"),ctyGh("GH"),ctyGi("GI"),ctyGl("GL"),ctyGm("GM"),ctyGn("GN"),ctyGp("GP"),ctyGq("GQ"),ctyGr("GR"),ctyGs("GS")
  ,ctyGt("GT"),ctyGu("GU"),ctyGw("GW"),ctyGy("GY"),ctyHk("HK"),ctyHm("HM"),ctyHn("HN"),ctyHr("HR"),ctyHt("HT"),ctyHu("HU")
  ,ctyId("ID"),ctyIe("IE"),ctyIl("IL"),ctyIm("IM"),ctyIn("IN"),ctyIo("IO"),ctyIq("IQ"),ctyIr("IR"),ctyIs("IS"),ctyIt("IT")
  ,ctyJe("JE"),ctyJm("JM"),ctyJo("JO"),ctyJp("JP"),ctyKe("KE"),ctyKg("KG"),ctyKh("KH"),ctyKi("KI"),ctyKm("KM"),ctyKn("KN")
  ,ctyKp("KP"),ctyKr("KR"),ctyKw("KW"),ctyKy("KY"),ctyKz("KZ"),ctyLa("LA"),ctyLb("LB"),ctyLc("LC"),ctyLi("LI"),ctyLk("LK")
  ,ctyLr("LR"),ctyLs("LS"),ctyLt("LT"),ctyLu("LU"),ctyLv("LV"),ctyLy("LY"),ctyMa("MA"),ctyMc("MC"),ctyMd("MD"),ctyMe("ME")
  ,ctyMf("MF"),ctyMg("MG"),ctyMh("MH"),ctyMk("MK"),ctyMl("ML"),ctyMm("MM"),ctyMn("MN"),ctyMo("MO"),ctyMp("MP"),ctyMq("MQ")
  ,ctyMr("MR"),ctyMs("MS"),ctyMt("MT"),ctyMu("MU"),ctyMv("MV"),ctyMw("MW"),ctyMx("MX"),ctyMy("MY"),ctyMz("MZ"),ctyNa("NA")
  ,ctyNc("NC"),ctyNe("NE"),ctyNf("NF"),ctyNg("NG"),ctyNi("NI"),ctyNl("NL"),ctyNo("NO"),ctyNp("NP"),ctyNr("NR"),ctyNu("NU")
  ,ctyNz("NZ"),ctyOm("OM"),ctyPa("PA"),ctyPe("PE"),ctyPf("PF"),ctyPg("PG"),ctyPh("PH"),ctyPk("PK"),ctyPl("PL"),ctyPm("PM")
  ,ctyPn("PN"),ctyPr("PR"),ctyPs("PS"),ctyPt("PT"),ctyPw("PW"),ctyPy("PY"),ctyQa("QA"),ctyRe("RE"),ctyRo("RO"),ctyRs("RS")
  ,ctyRu("RU"),ctyRw("RW"),ctySa("SA"),ctySb("SB"),ctySc("SC"),ctySd("SD"),ctySe("SE"),ctySg("SG"),ctySh("SH"),ctySi("SI")
  ,ctySj("SJ"),ctySk("SK"),ctySl("SL"),ctySm("SM"),ctySn("SN"),ctySo("SO"),ctySr("SR"),ctySs("SS"),ctySt("ST"),ctySv("SV")
  ,ctySx("SX"),ctySy("SY"),ctySz("SZ"),ctyTc("TC"),ctyTd("TD"),ctyTf("TF"),ctyTg("TG"),ctyTh("TH"),ctyTj("TJ"),ctyTk("TK")
  ,ctyTl("TL"),ctyTm("TM"),ctyTn("TN"),ctyTo("TO"),ctyTr("TR"),ctyTt("TT"),ctyTv("TV"),ctyTw("TW"),ctyTz("TZ"),ctyUa("UA")
  ,ctyUg("UG"),ctyUm("UM"),ctyUs("US"),ctyUy("UY"),ctyUz("UZ"),ctyVa("VA"),ctyVc("VC"),ctyVe("VE"),ctyVg("VG"),ctyVi("VI")
  ,ctyVn("VN"),ctyVu("VU"),ctyWf("WF"),ctyWs("WS"),ctyYe("YE"),ctyYt("YT"),ctyZa("ZA"),ctyZm("ZM"),ctyZw("ZW")
  ;

  private final String code;

  private Country(final String code) {
    this.code = code;
  }

  /**
   * Returns the country code
   */
  @Override
  public final String toString() {
    return code;
  }

  /**
   * Returns the country of the default locale, ctyInsignificant if it has none.
   */
  public static final Country getCurrent() {
    return fromCode(currentCountryCode());
  }

  public static final Country fromCode(final String code) {
    if (code != null) {
      for (final Country country : values()) {
        if (country.code.equalsIgnoreCase(code)) {
          return country;
        }
      }
    }
    return ctyInsignificant;
  }

  public static final String currentCountryCode() {
    return Locale.getDefault().getCountry();
  }
}
