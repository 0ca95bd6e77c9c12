package expo.modules.speechstreamplayer;

public final class R {
  private R() {}
}
