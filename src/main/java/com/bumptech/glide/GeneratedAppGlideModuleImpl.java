package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.gardenor.puresocle.glide.GlideConfiguration;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module, which Glide loads by this name (generated from the @GlideModule class in
 * a Gradle build): it hands on to {@link GlideConfiguration}.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final GlideConfiguration appGlideModule = new GlideConfiguration();

  GeneratedAppGlideModuleImpl(Context context) {
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}
