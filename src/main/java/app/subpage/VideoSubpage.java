package app.subpage;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.util.StringUtils;
import app.util2.PathUtil;

import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;

/**
 * Plays a video bundled as an app resource (url holds the resource id as text) or found at url.
 */
public final class VideoSubpage extends BaseSubpage
{
  private final String url;
  public VideoSubpage(UiSubpageActivity activity, String url)
  {
    super(activity);
    this.url = url;
  }
  @Override
  protected final void startTask()
  {
  }
  @Override
  protected final boolean shouldFinishIfInvalid()
  {
    return false;
  }
  @Override
  public final boolean isPersistent()
  {
    return false;
  }
  @Override
  protected final void populate()
  {
  }
  @Override
  protected final int getTitleTextRes()
  {
    return 0;
  }
  @Override
  protected final int getLayoutRes()
  {
    return LayoutIds.lay_video;
  }
  @Override
  protected final void loadContent()
  {
    super.loadContent();
    VideoView videoView = getVideoView(ResourceIds.vvVideo);
    MediaController mediaController = new MediaController(getHost());
    videoView.setMediaController(mediaController);
    // url is a raw resource id as text, turned into a resource Uri, or else the video's own URL
    // (a product list's movie row). Playback starts as soon as the content loads.
    int resourceId = StringUtils.toInt(url);
    Uri uri = resourceId != 0 ? PathUtil.getResourceUri(getContext(), resourceId) : StringUtils.parseAndroidUri(url);
    videoView.setVideoURI(uri);
    videoView.start();
  }
}
