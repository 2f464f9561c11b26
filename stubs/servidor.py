#!/usr/bin/env python3
"""Stand-in for the auction's web service (Service1.asmx) and its image hosts, on this machine.

SOAP 1.1 methods, computed from the data file (vehiculos.json beside this file unless named):
  activo     "1" when started with --fuera-de-servicio, "0" otherwise
  vehiculos  the JSON array of the country's (codpai) vehicles, filtered by the codes when filtro
             is "True" ("0" and year "-1" mean any), or "VACIO" when none match
GET serves the images the app asks for from imagenes/ beside this file, by the name that ends the
path (mega1.jpg is imagenes/mega1.png). Hosts file: hosts beside this file.

    python3 stubs/servidor.py [--puerto 80] [--datos FILE] [--fuera-de-servicio]
"""
import argparse, json, os, sys
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from xml.sax.saxutils import escape

AQUI = os.path.dirname(os.path.abspath(__file__))
FILTROS = (("codigo_marca", "codigo_marca", "0"), ("codigo_modelo", "codigo_modelo", "0"),
           ("codigo_combustible", "codigo_combustible", "0"), ("codigo_tipo", "codigo_tipo", "0"),
           ("codigo_anio", "anio", "-1"))


def vehiculos(datos, p):
    lista = datos.get(p.get("codpai", ""), [])
    if p.get("filtro") == "True":
        lista = [v for v in lista
                 if all(p.get(param, cualquiera) in (cualquiera, v[campo]) for param, campo, cualquiera in FILTROS)]
    return json.dumps(lista, ensure_ascii=False) if lista else "VACIO"


class Servicio(BaseHTTPRequestHandler):
    datos, fuera = {}, False

    def responder(self, estado, tipo, cuerpo):
        self.send_response(estado)
        self.send_header("Content-Type", tipo)
        self.send_header("Content-Length", str(len(cuerpo)))
        self.end_headers()
        self.wfile.write(cuerpo)

    def do_POST(self):
        cuerpo = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        try:
            body = next(e for e in ET.fromstring(cuerpo).iter() if e.tag.endswith("}Body"))
            metodo = body[0]
            nombre = metodo.tag.split("}")[-1]
            p = {h.tag.split("}")[-1]: h.text or "" for h in metodo}
            if nombre == "activo":
                resultado = "1" if self.fuera else "0"
            elif nombre == "vehiculos":
                resultado = vehiculos(self.datos, p)
            else:
                raise ValueError("metodo desconocido: " + nombre)
        except Exception as e:
            falla = ('<?xml version="1.0" encoding="utf-8"?><soap:Envelope xmlns:soap="http://schemas.xmlsoap.org/soap/envelope/">'
                     '<soap:Body><soap:Fault><faultcode>soap:Client</faultcode><faultstring>%s</faultstring>'
                     '</soap:Fault></soap:Body></soap:Envelope>' % escape(str(e)))
            return self.responder(500, "text/xml; charset=utf-8", falla.encode("utf-8"))
        xml = ('<?xml version="1.0" encoding="utf-8"?><soap:Envelope xmlns:soap="http://schemas.xmlsoap.org/soap/envelope/">'
               '<soap:Body><{0}Response xmlns="http://tempuri.org/"><{0}Result>{1}</{0}Result></{0}Response>'
               '</soap:Body></soap:Envelope>').format(nombre, escape(resultado))
        self.responder(200, "text/xml; charset=utf-8", xml.encode("utf-8"))

    def do_GET(self):
        nombre = os.path.splitext(os.path.basename(self.path.split("?")[0]))[0]
        archivo = os.path.join(AQUI, "imagenes", nombre + ".png")
        if nombre and os.path.isfile(archivo):
            with open(archivo, "rb") as f:
                return self.responder(200, "image/png", f.read())
        self.responder(404, "text/plain", b"no encontrado")


def main():
    a = argparse.ArgumentParser(description="Stand-in for the auction's web service and image hosts")
    a.add_argument("--puerto", type=int, default=80)
    a.add_argument("--datos", default=os.path.join(AQUI, "vehiculos.json"))
    a.add_argument("--fuera-de-servicio", action="store_true")
    o = a.parse_args()
    with open(o.datos, encoding="utf-8") as f:
        Servicio.datos = json.load(f)
    Servicio.fuera = o.fuera_de_servicio
    print("servidor en el puerto %d" % o.puerto, file=sys.stderr)
    ThreadingHTTPServer(("127.0.0.1", o.puerto), Servicio).serve_forever()


if __name__ == "__main__":
    main()
