#!/usr/bin/env bash
# Installs what is missing of MariaDB, Redis and RabbitMQ from Debian's packages, starts them on
# loopback, waits until each answers, and creates the login the tests and manual runs use:
#   MariaDB  127.0.0.1:3306  user checker / checkpass, database checkdb
#   Redis    127.0.0.1:6379  password redispass
#   RabbitMQ 127.0.0.1:5672  guest / guest
set -eu
export PATH="$PATH:/usr/sbin:/sbin"

wait_for() { # $1: name, rest: command that succeeds once the server answers
    local name=$1; shift
    for _ in $(seq 1 60); do
        "$@" >/dev/null 2>&1 && return 0
        sleep 2
    done
    echo "$name did not answer" >&2
    return 1
}

if ! command -v mariadbd >/dev/null || ! command -v redis-server >/dev/null || ! command -v rabbitmq-server >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server redis-server rabbitmq-server >/dev/null
fi

mariadb-admin ping >/dev/null 2>&1 || service mariadb start
wait_for MariaDB mariadb-admin ping
mariadb -e "CREATE DATABASE IF NOT EXISTS checkdb;
    CREATE USER IF NOT EXISTS 'checker'@'%' IDENTIFIED BY 'checkpass';
    GRANT ALL ON checkdb.* TO 'checker'@'%';"

if [ "$(redis-cli -a redispass --no-auth-warning ping 2>/dev/null)" != PONG ]; then
    redis-server --bind 127.0.0.1 --port 6379 --requirepass redispass --dir /tmp --daemonize yes
fi
wait_for Redis sh -c '[ "$(redis-cli -a redispass --no-auth-warning ping)" = PONG ]'

rabbitmq-diagnostics -q ping >/dev/null 2>&1 || service rabbitmq-server start
wait_for RabbitMQ rabbitmq-diagnostics -q ping
