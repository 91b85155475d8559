#!/usr/bin/env bash
# Starts the app: the stub server (stubs/server) on PORT (8081), then the app under Robolectric,
# its host here (AppLauncher): it prints MainActivity's home tab and writes target/start.png.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-8081}
java stubs/server/ApiServer.java "$PORT" &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for i in $(seq 100); do
  (exec 3<>/dev/tcp/127.0.0.1/"$PORT") 2>/dev/null && break
  sleep 0.1
done
mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Demoji.server=http://127.0.0.1:"$PORT" \
  | grep -vE '^\[INFO\] (Download|---|Using|Copying|skip)'
