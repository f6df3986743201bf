/*
 * Plain holder of push request values in public mutable fields. toString formats them as
 * name='value' pairs, and null fields print as null.
 */
package push2;

public final class RequestData {

  public String luid;

  public String country;

  public String appVersion;

  public String sdkVersion;

  public String timeZone;


  public String language;

  public String token;

  public String productionId;

  public String apiKey;

  public String secret;

  /**
   * extraInfo is not included in the toString output.
   */
  public String extraInfo;


  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("RequestData{");
    sb.append("luid='").append(luid).append('\'');
    sb.append(", country='").append(country).append('\'');
    sb.append(", appVersion='").append(appVersion).append('\'');
    sb.append(", sdkVersion='").append(sdkVersion).append('\'');
    sb.append(", timeZone='").append(timeZone).append('\'');
    // language is printed under the key lan.
    sb.append(", lan='").append(language).append('\'');
    sb.append(", token='").append(token).append('\'');
    // platform is not a field; it always prints the constant Android.
    sb.append(", platform='").append("Android").append('\'');
    sb.append(", productionId='").append(productionId).append('\'');
    sb.append(", apiKey='").append(apiKey).append('\'');
    sb.append(", secret='").append(secret).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
