package expo.modules.nativepay;

public final class R {
  private R() {}
}
