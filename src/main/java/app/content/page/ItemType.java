package app.content.page;

/**
 * Kind of an entry in a page list: decides how the entry is shown and whether it links anywhere.
 */
public enum ItemType
{
  pstUnknown, pstButtonQr, pstFaq, pstMovie, pstHeadline, pstUnlinkedNormal, pstLinkedNormal, pstPdf, pstSubPage
}
