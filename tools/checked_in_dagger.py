#!/usr/bin/env python3
"""Maven's generate-resources step, after kapt (process-sources). Dagger's output for the root component's modules is checked in (android/di), but
kapt writes module factories again whenever it sees their modules, and fails on a class it both reads and writes.
So kapt reads those folders' Kotlin files only, and this step drops kapt's copies of the checked-in classes before
the folders join the build (pom: add-checked-in-dagger-sources): javac builds the checked-in ones."""
import os

GENERATED, SOURCES = 'target/generated-sources/kapt/compile', 'src/main/java'

for folder, _, files in os.walk(GENERATED):
    for name in files:
        if os.path.exists(os.path.join(SOURCES, os.path.relpath(os.path.join(folder, name), GENERATED))):
            os.remove(os.path.join(folder, name))
