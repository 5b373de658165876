/*
 * Input object of six optional integer settings, made through Builder. Each is held as an Input,
 * so the marshaller writes only the fields that were set, in a fixed order, while the getters just
 * return the value.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Encoder settings for a stream's ingest; every field is optional.
 */
public final class IngestSettingsInput {
  /**
   * Each field starts absent in the builder and becomes defined only when its builder method is
   * called, even when that call passes null.
   */
  private final Input<Integer> kbpsVideo;

  private final Input<Integer> maxResolution;

  private final Input<Integer> frameRate;

  private final Input<Integer> kbpsAudio;

  private final Input<Integer> width;

  private final Input<Integer> height;

  /**
   * Package-private, so code outside this package gets instances only through Builder.
   */
  IngestSettingsInput(Input<Integer> kbpsVideo, Input<Integer> maxResolution,
      Input<Integer> frameRate, Input<Integer> kbpsAudio, Input<Integer> width,
      Input<Integer> height) {
    this.kbpsVideo = kbpsVideo;
    this.maxResolution = maxResolution;
    this.frameRate = frameRate;
    this.kbpsAudio = kbpsAudio;
    this.width = width;
    this.height = height;
  }

  /**
   * The getters give null both for a field never set and for one set to null; only the marshaller
   * tells these apart.
   */
  public @Nullable Integer kbpsVideo() {
    return this.kbpsVideo.value;
  }

  public @Nullable Integer maxResolution() {
    return this.maxResolution.value;
  }

  public @Nullable Integer frameRate() {
    return this.frameRate.value;
  }

  public @Nullable Integer kbpsAudio() {
    return this.kbpsAudio.value;
  }

  public @Nullable Integer width() {
    return this.width.value;
  }

  public @Nullable Integer height() {
    return this.height.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Fields go out in the order kbpsVideo to height. Example:
        // builder().width(1280).height(null).build() writes width as 1280 and height as null and
        // leaves out the other four.
        if (kbpsVideo.defined) {
          writer.writeInt("kbpsVideo", kbpsVideo.value);
        }
        if (maxResolution.defined) {
          writer.writeInt("maxResolution", maxResolution.value);
        }
        if (frameRate.defined) {
          writer.writeInt("frameRate", frameRate.value);
        }
        if (kbpsAudio.defined) {
          writer.writeInt("kbpsAudio", kbpsAudio.value);
        }
        if (width.defined) {
          writer.writeInt("width", width.value);
        }
        if (height.defined) {
          writer.writeInt("height", height.value);
        }
      }
    };
  }

  public static final class Builder {
    /**
     * All six start absent, so an untouched builder yields an input that writes nothing.
     */
    private Input<Integer> kbpsVideo = Input.absent();

    private Input<Integer> maxResolution = Input.absent();

    private Input<Integer> frameRate = Input.absent();

    private Input<Integer> kbpsAudio = Input.absent();

    private Input<Integer> width = Input.absent();

    private Input<Integer> height = Input.absent();

    Builder() {
    }

    /**
     * fromNullable marks the field as defined even for null, so a later call with null overrides
     * an earlier number and sends an explicit null.
     */
    public Builder kbpsVideo(@Nullable Integer kbpsVideo) {
      this.kbpsVideo = Input.fromNullable(kbpsVideo);
      return this;
    }

    public Builder maxResolution(@Nullable Integer maxResolution) {
      this.maxResolution = Input.fromNullable(maxResolution);
      return this;
    }

    public Builder frameRate(@Nullable Integer frameRate) {
      this.frameRate = Input.fromNullable(frameRate);
      return this;
    }

    public Builder kbpsAudio(@Nullable Integer kbpsAudio) {
      this.kbpsAudio = Input.fromNullable(kbpsAudio);
      return this;
    }

    public Builder width(@Nullable Integer width) {
      this.width = Input.fromNullable(width);
      return this;
    }

    public Builder height(@Nullable Integer height) {
      this.height = Input.fromNullable(height);
      return this;
    }

    /**
     * No field is required and no value is range-checked here, so build never fails.
     */
    public IngestSettingsInput build() {
      return new IngestSettingsInput(kbpsVideo, maxResolution, frameRate, kbpsAudio, width, height);
    }
  }
}
