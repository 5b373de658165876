/*
 * GraphQL input object where only id is required and every other field is optional. Each optional
 * field is an Apollo Input with three states: absent, set to a value, or set to null. The Builder
 * starts every optional field absent and build() checks only id. marshaller() writes id first and
 * then each optional field only if it was set, so a request carries just the fields the caller
 * touched. ingestSettings is a nested input object written through its own marshaller.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class UpdateStreamInput {
  /**
   * The only required field; build() rejects a null id.
   */
  private final @Nonnull String id;

  /**
   * Written as an integer, unlike the string-valued fields below.
   */
  private final Input<Integer> viewersCount;

  private final Input<String> status;

  private final Input<String> name;

  private final Input<String> description;

  private final Input<String> absoluteEnd;

  private final Input<String> earilestStart;

  private final Input<String> plannedEnd;

  private final Input<String> plannedStart;

  private final Input<String> posterImage;

  private final Input<String> subTitle;

  private final Input<String> title;

  private final Input<String> updatedAt;

  private final Input<String> streamUpdated;

  /**
   * A nested input whose own marshaller writes its fields as a sub-object.
   */
  private final Input<IngestSettingsInput> ingestSettings;

  private final Input<String> ingestBaseUrl;

  /**
   * Package-private; outside code goes through Builder, which supplies absent for anything not
   * set.
   */
  UpdateStreamInput(@Nonnull String id, Input<Integer> viewersCount, Input<String> status,
      Input<String> name, Input<String> description, Input<String> absoluteEnd,
      Input<String> earilestStart, Input<String> plannedEnd, Input<String> plannedStart,
      Input<String> posterImage, Input<String> subTitle, Input<String> title,
      Input<String> updatedAt, Input<String> streamUpdated,
      Input<IngestSettingsInput> ingestSettings, Input<String> ingestBaseUrl) {
    this.id = id;
    this.viewersCount = viewersCount;
    this.status = status;
    this.name = name;
    this.description = description;
    this.absoluteEnd = absoluteEnd;
    this.earilestStart = earilestStart;
    this.plannedEnd = plannedEnd;
    this.plannedStart = plannedStart;
    this.posterImage = posterImage;
    this.subTitle = subTitle;
    this.title = title;
    this.updatedAt = updatedAt;
    this.streamUpdated = streamUpdated;
    this.ingestSettings = ingestSettings;
    this.ingestBaseUrl = ingestBaseUrl;
  }

  public @Nonnull String id() {
    return this.id;
  }

  /**
   * Like every optional accessor here, null means either unset or explicitly null; the Input field
   * keeps the difference.
   */
  public @Nullable Integer viewersCount() {
    return this.viewersCount.value;
  }

  public @Nullable String status() {
    return this.status.value;
  }

  public @Nullable String name() {
    return this.name.value;
  }

  public @Nullable String description() {
    return this.description.value;
  }

  public @Nullable String absoluteEnd() {
    return this.absoluteEnd.value;
  }

  public @Nullable String earilestStart() {
    return this.earilestStart.value;
  }

  public @Nullable String plannedEnd() {
    return this.plannedEnd.value;
  }

  public @Nullable String plannedStart() {
    return this.plannedStart.value;
  }

  public @Nullable String posterImage() {
    return this.posterImage.value;
  }

  public @Nullable String subTitle() {
    return this.subTitle.value;
  }

  public @Nullable String title() {
    return this.title.value;
  }

  public @Nullable String updatedAt() {
    return this.updatedAt.value;
  }

  public @Nullable String streamUpdated() {
    return this.streamUpdated.value;
  }

  /**
   * Returns the nested input itself, not its serialized form.
   */
  public @Nullable IngestSettingsInput ingestSettings() {
    return this.ingestSettings.value;
  }

  public @Nullable String ingestBaseUrl() {
    return this.ingestBaseUrl.value;
  }

  public static Builder builder() {
    // Each call returns a fresh builder with every optional field absent.
    return new Builder();
  }

  /**
   * Builds a new marshaller on each call; it reads this instance's final fields, so the output is
   * the same every time.
   */
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // id is written unconditionally.
        writer.writeString("id", id);
        // Each block is skipped for an absent field. Example:
        // builder().id("s1").title("Live").status(null).build() writes id "s1", title "Live" and a
        // null status, and nothing for the other thirteen fields.
        if (viewersCount.defined) {
          writer.writeInt("viewersCount", viewersCount.value);
        }
        if (status.defined) {
          writer.writeString("status", status.value);
        }
        if (name.defined) {
          writer.writeString("name", name.value);
        }
        if (description.defined) {
          writer.writeString("description", description.value);
        }
        if (absoluteEnd.defined) {
          writer.writeString("absoluteEnd", absoluteEnd.value);
        }
        // The key is written with the same spelling as the field name, earilestStart.
        if (earilestStart.defined) {
          writer.writeString("earilestStart", earilestStart.value);
        }
        if (plannedEnd.defined) {
          writer.writeString("plannedEnd", plannedEnd.value);
        }
        if (plannedStart.defined) {
          writer.writeString("plannedStart", plannedStart.value);
        }
        if (posterImage.defined) {
          writer.writeString("posterImage", posterImage.value);
        }
        if (subTitle.defined) {
          writer.writeString("subTitle", subTitle.value);
        }
        if (title.defined) {
          writer.writeString("title", title.value);
        }
        if (updatedAt.defined) {
          writer.writeString("updatedAt", updatedAt.value);
        }
        if (streamUpdated.defined) {
          writer.writeString("streamUpdated", streamUpdated.value);
        }
        if (ingestSettings.defined) {
          // A defined but null ingestSettings writes a null object; otherwise its marshaller
          // writes the nested fields.
          writer.writeObject("ingestSettings", ingestSettings.value != null ? ingestSettings.value.marshaller() : null);
        }
        if (ingestBaseUrl.defined) {
          writer.writeString("ingestBaseUrl", ingestBaseUrl.value);
        }
      }
    };
  }

  public static final class Builder {
    private @Nonnull String id;

    /**
     * All optional fields start absent, so a builder given only an id produces a request with just
     * id.
     */
    private Input<Integer> viewersCount = Input.absent();

    private Input<String> status = Input.absent();

    private Input<String> name = Input.absent();

    private Input<String> description = Input.absent();

    private Input<String> absoluteEnd = Input.absent();

    private Input<String> earilestStart = Input.absent();

    private Input<String> plannedEnd = Input.absent();

    private Input<String> plannedStart = Input.absent();

    private Input<String> posterImage = Input.absent();

    private Input<String> subTitle = Input.absent();

    private Input<String> title = Input.absent();

    private Input<String> updatedAt = Input.absent();

    private Input<String> streamUpdated = Input.absent();

    private Input<IngestSettingsInput> ingestSettings = Input.absent();

    private Input<String> ingestBaseUrl = Input.absent();

    /**
     * Package-private constructor; callers obtain a builder through UpdateStreamInput.builder().
     */
    Builder() {
    }

    /**
     * Must be called with a non-null id before build().
     */
    public Builder id(@Nonnull String id) {
      this.id = id;
      return this;
    }

    public Builder viewersCount(@Nullable Integer viewersCount) {
      // fromNullable makes the field defined even for null, so passing null sends an explicit null
      // instead of omitting the field.
      this.viewersCount = Input.fromNullable(viewersCount);
      return this;
    }

    public Builder status(@Nullable String status) {
      this.status = Input.fromNullable(status);
      return this;
    }

    public Builder name(@Nullable String name) {
      this.name = Input.fromNullable(name);
      return this;
    }

    public Builder description(@Nullable String description) {
      this.description = Input.fromNullable(description);
      return this;
    }

    public Builder absoluteEnd(@Nullable String absoluteEnd) {
      this.absoluteEnd = Input.fromNullable(absoluteEnd);
      return this;
    }

    public Builder earilestStart(@Nullable String earilestStart) {
      this.earilestStart = Input.fromNullable(earilestStart);
      return this;
    }

    public Builder plannedEnd(@Nullable String plannedEnd) {
      this.plannedEnd = Input.fromNullable(plannedEnd);
      return this;
    }

    public Builder plannedStart(@Nullable String plannedStart) {
      this.plannedStart = Input.fromNullable(plannedStart);
      return this;
    }

    public Builder posterImage(@Nullable String posterImage) {
      this.posterImage = Input.fromNullable(posterImage);
      return this;
    }

    public Builder subTitle(@Nullable String subTitle) {
      this.subTitle = Input.fromNullable(subTitle);
      return this;
    }

    public Builder title(@Nullable String title) {
      this.title = Input.fromNullable(title);
      return this;
    }

    public Builder updatedAt(@Nullable String updatedAt) {
      this.updatedAt = Input.fromNullable(updatedAt);
      return this;
    }

    public Builder streamUpdated(@Nullable String streamUpdated) {
      this.streamUpdated = Input.fromNullable(streamUpdated);
      return this;
    }

    public Builder ingestSettings(@Nullable IngestSettingsInput ingestSettings) {
      // The same three-state rule applies to the nested object: null here sends a null object.
      this.ingestSettings = Input.fromNullable(ingestSettings);
      return this;
    }

    public Builder ingestBaseUrl(@Nullable String ingestBaseUrl) {
      // Setters may be called in any order and repeated, and the latest call wins.
      this.ingestBaseUrl = Input.fromNullable(ingestBaseUrl);
      return this;
    }

    public UpdateStreamInput build() {
      // Only id is checked; optional fields need no value.
      Utils.checkNotNull(id, "id == null");
      // Arguments are passed by position, and most share the type Input<String>, so their order
      // must match the constructor's parameter list.
      return new UpdateStreamInput(id, viewersCount, status, name, description, absoluteEnd, earilestStart, plannedEnd, plannedStart, posterImage, subTitle, title, updatedAt, streamUpdated, ingestSettings, ingestBaseUrl);
    }
  }
}
