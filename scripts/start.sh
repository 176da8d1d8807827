#!/usr/bin/env bash
# Starts the app under Robolectric against the stub server: scripts/start.sh SCREEN [key=value | key:int=value ...]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test
exec java -Djava.library.path=target/native -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/test.classpath)" ir.almelix.mpapp.Start "$@"
