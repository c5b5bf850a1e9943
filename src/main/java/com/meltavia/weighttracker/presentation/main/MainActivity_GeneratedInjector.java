package com.meltavia.weighttracker.presentation.main;

/**
 * Injection hook that a component implements to fill MainActivity's fields.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
