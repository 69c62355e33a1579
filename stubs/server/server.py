# Stand-in for the app's backend server, for local testing only.
# It is NOT the real backend. It listens on loopback (127.0.0.1) only.
# Usage: python3 stubs/server/server.py [--port N] [--data FILE] [--reports FILE]
import argparse
import json
import os
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = {}
REPORTS_PATH = os.path.join(HERE, "reports.log")
REPORTS_LOCK = threading.Lock()


def answer(ok=True, code="200", msg="ok", data_obj=None, data_bean=None):
    return {"isSuccess": ok, "code": code, "msg": msg,
            "dataObj": data_obj, "dataBean": data_bean}


def not_found(msg="not found"):
    return answer(False, "404", msg)


def report(kind, params):
    line = json.dumps({"time": time.strftime("%Y-%m-%dT%H:%M:%S"),
                       "kind": kind, "params": params}, ensure_ascii=False)
    with REPORTS_LOCK, open(REPORTS_PATH, "a", encoding="utf-8") as f:
        f.write(line + "\n")


def by_zb_id(section):
    def handler(p):
        records = DATA.get(section, {})
        record = records.get(p.get("zbId", "")) or records.get("default")
        return answer(data_bean=record) if record else not_found("no record for zbId")
    return handler


def scan_app_code(p):
    report("scan", p)
    return answer()


def log_upload(p):
    report("log", p)
    return answer()


def check_native_player(p):
    return answer(data_obj=p.get("zbId", "") in DATA.get("nativePlayerGrayList", []))


def topic_info(p):
    record = DATA.get("topics", {}).get(p.get("topicId", ""))
    return answer(data_bean=record) if record else not_found("topic not found")


def link_match(p):
    link = p.get("link", "")
    for record in DATA.get("links", []):
        if record.get("link") and record["link"] in link:
            return answer(data_bean=record)
    return not_found("no link matched")


def command_recognize(p):
    text = p.get("url", "")
    for record in DATA.get("commands", []):
        if record.get("command") and record["command"] in text:
            key = "url" if "url" in record else "liveUrl"
            return answer(data_obj={key: record[key]})
    return not_found("no command matched")


ROUTES = {
    "/api/home/siteInfo": by_zb_id("siteInfo"),
    "/api/home/siteInfoModule": by_zb_id("siteInfoModule"),
    "/api/home/liveRoomInfo": by_zb_id("liveRoomInfo"),
    "/api/home/storeSetting": by_zb_id("storeSetting"),
    "/api/app/scanAppCode": scan_app_code,
    "/api/log/upload": log_upload,
    "/api/player/checkUseNativePlayer": check_native_player,
    "/api/topic/info": topic_info,
    "/api/link/match": link_match,
    "/api/command/recognize": command_recognize,
    "/api/app/basicSetting": lambda p: answer(data_bean=DATA.get("basicSetting")),
    "/api/app/version": lambda p: answer(data_bean=DATA.get("version")),
}


class Handler(BaseHTTPRequestHandler):
    def handle_request(self, body=""):
        parts = urlsplit(self.path)
        params = {}
        for source in (parts.query, body):
            for key, values in parse_qs(source, keep_blank_values=True).items():
                params.setdefault(key, values[0])
        route = ROUTES.get(parts.path)
        if route is None:
            self.send_json(404, not_found("unknown path"))
        else:
            self.send_json(200, route(params))

    def do_GET(self):
        self.handle_request()

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode("utf-8", "replace") if length else ""
        self.handle_request(body)

    def send_json(self, status, payload):
        data = json.dumps(payload, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


def main():
    global REPORTS_PATH
    parser = argparse.ArgumentParser(description="Stand-in backend server (loopback only)")
    parser.add_argument("--port", type=int,
                        default=int(os.environ.get("STUB_SERVER_PORT", "18080")))
    parser.add_argument("--data", default=os.path.join(HERE, "data.json"))
    parser.add_argument("--reports", default=REPORTS_PATH)
    args = parser.parse_args()
    with open(args.data, encoding="utf-8") as f:
        DATA.update(json.load(f))
    REPORTS_PATH = args.reports
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("stub server listening on http://127.0.0.1:%d/" % args.port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
