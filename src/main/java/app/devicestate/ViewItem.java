/*
 * Items bound to an item provider by id come in two kinds: a counter item for clickable providers,
 * and an icon item for checkable providers that also holds text settings, flags, a count, an
 * optional icon array and an icon drawable id. Each subclass re-exposes the base setDisabled as
 * withDisabled so chained calls keep the subclass type. setIcons stores the array and the drawable
 * id together, so until it runs getIconRes returns 0 and getIcons returns null.
 */
package app.devicestate;

import app.resources.strings.DrawableIds;
import shared.lib.core.util.TextEntries;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Base for list items bound to an ItemProvider. The private constructor limits subclasses to the
 * nested ones. Items start enabled.
 */
public abstract class ViewItem<Binding extends ItemProvider>
{
  private final int id;
  private final Binding binding;
  private boolean disabled = false;

  private ViewItem( int id, Binding binding )
  {
    this.id = id;
    this.binding = binding;
  }

  /**
   * Returns the base type, so subclasses offer withDisabled to keep chaining on their own type.
   */
  public ViewItem setDisabled( boolean disabled )
  {
    this.disabled = disabled;
    return( this );
  }

  public final Binding getBinding()
  {
    return( binding );
  }

  public final int getId()
  {
    return( id );
  }

  public final boolean isDisabled()
  {
    return( disabled );
  }

  public final static class CounterItem extends ViewItem<ItemProvider.ClickableItems>
  {
    /**
     * Fixed at construction; CounterItem has no setter for it.
     */
    private final int count;

    public CounterItem( int id, ItemProvider.ClickableItems binding, int count )
    {
      super( id, binding );
      this.count = count;
    }

    public final CounterItem withDisabled( boolean disabled )
    {
      super.setDisabled( disabled );
      return( this );
    }

    public final int getCount()
    {
      return( count );
    }
  }

  public final static class IconItemBuilder extends ViewItem<ItemProvider.CheckableItems>
  {
    private final TextEntries settings;
    private final boolean clickable;
    private final int flags;
    private int count = 0;
    /**
     * Stays null until setIcons first runs; later calls keep the same holder and replace only its
     * array.
     */
    private AtomicReference<int[]> icons = null;
    /**
     * Only setIcons assigns this, so it reads 0 on an item whose icons were never set.
     */
    private int iconRes = 0;
    private int extra = 0;

    public IconItemBuilder( int id, ItemProvider.CheckableItems binding, boolean clickable, int setting, int flags )
    {
      // Wraps the single setting id in a new TextEntries and then runs the full constructor.
      this( id, binding, clickable, createSettings( setting ), flags );
    }

    private final static TextEntries createSettings( int setting )
    {
      TextEntries settings = new TextEntries();
      settings.add( setting );
      return( settings );
    }

    public IconItemBuilder( int id, ItemProvider.CheckableItems binding, boolean clickable, TextEntries settings, int flags )
    {
      super( id, binding );
      this.clickable = clickable;
      this.settings = settings;
      this.flags = flags;
    }

    /**
     * Creates the holder on first use and afterwards only swaps its content, so each item keeps
     * one holder.
     */
    private final IconItemBuilder storeIcons( int[] icons )
    {
      if( this.icons == null )
      {
        this.icons = new AtomicReference<>( icons );
      }
      else
      {
        this.icons.set( icons );
      }
      return( this );
    }

    public final IconItemBuilder setCount( int count )
    {
      // Any int is kept as given, negatives included; the default before this call is 0.
      this.count = count;
      return( this );
    }

    public final IconItemBuilder withDisabled( boolean disabled )
    {
      super.setDisabled( disabled );
      return( this );
    }

    // Setting icons always switches to the alarm clock selector drawable
    public final IconItemBuilder setIcons( int... icons )
    {
      iconRes = DrawableIds.vec_v2019_ic_alarm_clock_20x20_selector_blue_to_white;
      // Calling setIcons with no arguments stores an empty array, not null, so getIcons then
      // returns an empty array.
      return( storeIcons( icons ) );
    }

    public final int getCount()
    {
      return( count );
    }

    public final int getExtra()
    {
      return( extra );
    }

    public final int getIconRes()
    {
      return( iconRes );
    }

    public final int getFlags()
    {
      return( flags );
    }

    public final TextEntries getSettings()
    {
      return( settings );
    }

    public final int[] getIcons()
    {
      // Null when setIcons was never called, otherwise the array stored by the latest call.
      return( icons == null ? null : icons.get() );
    }

    public final boolean isClickable()
    {
      return( clickable );
    }
  }
}
