/*
 * One view step in a chain: next leads to another ViewSource, while resolve, getOptions, first and
 * last each return a content-options step.
 */
package com.solsalor.shared.flow.layout;

public interface ViewSource {

  ContentOptionsStep resolve(boolean transcode);

  ContentOptionsStep getOptions();

  ViewSource next();

  ContentOptionsStep first();

  ContentOptionsStep last();
}
